package com.qualeren.sdk.sync.api

import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.internal.framework.api.response.DiffItem
import com.qualeren.sdk.internal.framework.database.BrandKeywordEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Brand keyword. The keyword is linked to the brand that share the same `brandUid`.
 */
@JsonClass(generateAdapter = true)
internal class ApiBrandKeyword(
    @Json(name = "uid") override val uid: String?,
    @Json(name = "brand_uid") val brandUid: String?,
    @Json(name = "keyword") val keyword: String?,
    @Json(name = "diffOperation") override val diffOperation: String?,
) : DiffItem {

  /** Converts this API object to a [BrandKeywordEntity]. */
  @Throws(MochaSdkException::class)
  fun toEntity(): BrandKeywordEntity {
    // Checks run in argument order, so a null uid is reported before brandUid or keyword.
    // diffOperation is never checked here.
    return BrandKeywordEntity(
        id = 0,
        uid = uid ?: throw MochaSdkException("No UID specified for brand keyword"),
        brandUid = brandUid ?: throw MochaSdkException("No brand-UID specified for brand keyword"),
        keyword = keyword ?: throw MochaSdkException("No keyword specified for brand keyword"),
    )
  }
}
