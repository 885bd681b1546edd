/*
 * Product keyword as received from the sync API, with a conversion to ProductKeywordEntity. The
 * conversion throws MochaSdkException if uid, product_uid or keyword is missing. diffOperation is
 * not carried into the entity.
 */
package com.qualeren.sdk.sync.api

import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.internal.framework.api.response.DiffItem
import com.qualeren.sdk.internal.framework.database.ProductKeywordEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Product keyword. The keyword is linked to the product that share the same `productUid`.
 */
@JsonClass(generateAdapter = true)
internal class ApiProductKeyword(
    @Json(name = "uid") override val uid: String?,
    @Json(name = "product_uid") val productUid: String?,
    @Json(name = "keyword") val keyword: String?,
    @Json(name = "diffOperation") override val diffOperation: String?,
) : DiffItem {

  /** Converts this API object to a [ProductKeywordEntity]. */
  @Throws(MochaSdkException::class)
  fun toEntity(): ProductKeywordEntity {
    // Arguments are evaluated in order, so when several fields are null the exception names the
    // first of uid, productUid and keyword. The id is always 0 here.
    return ProductKeywordEntity(
        id = 0,
        uid = uid ?: throw MochaSdkException("No UID specified for product keyword"),
        productUid = productUid ?: throw MochaSdkException("No product-UID specified for keyword"),
        keyword = keyword ?: throw MochaSdkException("No keyword specified for product keyword"),
    )
  }
}
