package com.qualeren.sdk.internal.framework.database

import com.qualeren.sdk.Advert
import m30.g_2

/**
 * Advert entity.
 */
internal class AdvertEntity(
    val advertId: Int,
    val uid: String,
    val externalId: String,
    val subtitle: String?,
    val link: String?,
    val label: String?,
    val startTime: g_2?,
    val endTime: g_2?,
    val clickUrl: String?,
    val title: String?,
    val width: Int?,
    val height: Int?,
    val imageUrl: String?
) {
    /**
     * Only title, size, image URL, uid and subtitle carry over; the ids, link, label, times and
     * click URL are dropped.
     */
    fun toAdvert() = Advert(title, width, height, imageUrl, uid, subtitle)
}
