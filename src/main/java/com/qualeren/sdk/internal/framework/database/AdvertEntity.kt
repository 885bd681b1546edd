package com.qualeren.sdk.internal.framework.database

import com.qualeren.sdk.Advert
import org.threeten.bp.LocalDateTime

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
    val startTime: LocalDateTime?,
    val endTime: LocalDateTime?,
    val clickUrl: String?,
    val title: String?,
    val width: Int?,
    val height: Int?,
    val imageUrl: String?
) {
    /**
     * Only title, size, image URL, uid and subtitle carry over; the ids, link, label, times and
     * click URL are dropped. The properties hold the columns in the order of the adverts table:
     * subtitle holds the title, title the image and link the description.
     */
    fun toAdvert() = Advert(subtitle, width, height, title, uid, link)
}
