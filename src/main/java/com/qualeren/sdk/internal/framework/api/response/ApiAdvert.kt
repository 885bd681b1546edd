/*
 * Nullable wire form of an advert, read by Moshi from snake_case keys plus a camelCase
 * diffOperation and turned into a database AdvertEntity by toEntity. It also serves as a DiffItem
 * through uid and diffOperation.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.qualeren.sdk.internal.framework.database.AdvertEntity
import com.qualeren.sdk.internal.requireNotNull
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
internal class ApiAdvert(
    @Json(name = "uid") override val uid: String?,
    @Json(name = "external_id") val externalId: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "price") val price: String?,
    @Json(name = "valid_from") val validFrom: LocalDateTime?,
    @Json(name = "valid_to") val validTo: LocalDateTime?,
    @Json(name = "root_domain") val rootDomain: String?,
    @Json(name = "image") val image: String?,
    @Json(name = "image_width") val imageWidth: Int?,
    @Json(name = "image_height") val imageHeight: Int?,
    @Json(name = "link") val link: String?,
    @Json(name = "diffOperation") override val diffOperation: String?,
): DiffItem {
    /**
     * Fields move to differently named entity columns: title to subtitle, description to link,
     * price to label, rootDomain to clickUrl, image to title and link to imageUrl. uid,
     * externalId, rootDomain and link pass through requireNotNull, the rest may stay null, and
     * advertId is always 0.
     */
    fun toEntity() = AdvertEntity(
        advertId = 0,
        uid = uid.requireNotNull("ApiAdvert Missing: uid"),
        externalId = externalId.requireNotNull("ApiAdvert Missing: externalId"),
        subtitle = title,
        link = description,
        label = price,
        startTime = validFrom,
        endTime = validTo,
        clickUrl = rootDomain.requireNotNull("ApiAdvert Missing: rootDomain"),
        title = image,
        width = imageWidth,
        height = imageHeight,
        imageUrl = link.requireNotNull("ApiAdvert Missing: link"),
    )
}
