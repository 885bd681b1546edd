/*
 * Nullable wire form of a banner. It converts either to the public Banner model or to a
 * BannerEntity that stores the whole object as JSON.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.qualeren.sdk.Banner
import com.qualeren.sdk.internal.currentTimeMillis
import com.qualeren.sdk.internal.framework.database.BannerEntity
import com.qualeren.sdk.internal.requireNotNull
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class ApiBanner(
    @Json(name = "uid") override val uid: String?,
    @Json(name = "created_at") val createdAt: Long?,
    @Json(name = "name") val name: String?,
    @Json(name = "imageUrl") val imageUrl: String?,
    @Json(name = "link") val link: String?,
    @Json(name = "diffOperation") override val diffOperation: String?,
): DiffItem {
    /**
     * A missing created_at falls back to currentTimeMillis(), which is evaluated anew on each
     * call. The other four fields pass through requireNotNull.
     */
    fun toBanner() = Banner(
        uid = uid.requireNotNull("ApiBanner Missing: uid"),
        createdAt = createdAt ?: currentTimeMillis(),
        name = name.requireNotNull("ApiBanner Missing: name"),
        imageUrl = imageUrl.requireNotNull("ApiBanner Missing: imageUrl"),
        link = link.requireNotNull("ApiBanner Missing: link"),
    )

    /**
     * json is this whole ApiBanner, diffOperation included, serialized with the given moshi; id is
     * always 0.
     */
    fun toEntity(moshi: Moshi) = BannerEntity(
        id = 0,
        uid = uid.requireNotNull("ApiBanner Missing: uid"),
        json = moshi.adapter(ApiBanner::class.java).toJson(this),
    )
}
