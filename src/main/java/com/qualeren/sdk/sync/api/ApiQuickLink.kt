/*
 * Quick link as received from the sync API, with two conversions. toQuickLink builds the public
 * QuickLink through a LinkFactory, and toEntity builds a QuickLinkEntity. Both throw
 * MochaSdkException when uid is missing; every other field may be null.
 */
package com.qualeren.sdk.sync.api

import com.qualeren.sdk.MochaLink
import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.QuickLink
import com.qualeren.sdk.internal.withDpr
import com.qualeren.sdk.internal.framework.database.QuickLinkEntity
import com.qualeren.sdk.internal.framework.links.LinkFactory
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class ApiQuickLink(
    @Json(name = "uid") val uid: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "link") val link: String?,
    @Json(name = "thumbnail") val thumbnail: String?,
    @Json(name = "androidPackageName") val packageName: String?,
    @Json(name = "fallbackUrl") val fallbackUrl: String?,
    @Json(name = "m") val value: Double?,
    @Json(name = "diffOperation") val diffOperation: String?,
) {
  @Throws(MochaSdkException::class)
  fun toQuickLink(linkFactory: LinkFactory): QuickLink {
    // uid is checked before the link is created, so a missing uid fails without calling
    // linkFactory.
    val uid: String =
        uid ?: throw MochaSdkException("No uid specified for quick link")
    val link: MochaLink =
        linkFactory.createLink(link)

    return QuickLink(
        uid = uid,
        title = title,
        link = link,
        thumbnail = thumbnail.withDpr(),
        packageName = packageName,
        fallbackUrl = fallbackUrl,
    )
  }

  // Convert to QuickLinkEntity
  @Throws(MochaSdkException::class)
  fun toEntity(): QuickLinkEntity {
    // The field names do not line up here: value (JSON "m") becomes score, packageName becomes
    // description and fallbackUrl becomes label. thumbnail goes through withDpr, as it does in
    // toQuickLink.
    return QuickLinkEntity(
        uid = uid ?: throw MochaSdkException("No uid specified for quick link"),
        title = title,
        link = link,
        iconUrl = thumbnail.withDpr(),
        score = value,
        description = packageName,
        label = fallbackUrl,
    )
  }
}
