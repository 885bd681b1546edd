/*
 * Holds one product as the API sends it and splits it into database rows. It produces a
 * ProductEntity for the product itself and one ProductCategoryEntity per category, each carrying a
 * rowid the caller supplies.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.qualeren.sdk.internal.framework.database.ProductCategoryEntity
import com.qualeren.sdk.internal.framework.database.ProductEntity
import com.qualeren.sdk.internal.requireNotNull
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class ApiProduct(
    @Json(name = "uid")
    override val uid: String?,

    @Json(name = "name")
    val name: String?,

    @Json(name = "shortName")
    val shortName: String?,

    @Json(name = "sector")
    val sector: String?,

    @Json(name = "price")
    val price: String?,

    @Json(name = "link")
    val link: String?,

    @Json(name = "offer_label")
    val offerLabel: String?,

    @Json(name = "rank")
    val rank: Int?,

    @Json(name = "rootDomain")
    val rootDomain: String?,

    @Json(name = "site")
    val site: String?,

    @Json(name = "keywords")
    val keywords: Array<String>?,

    @Json(name = "creatives")
    val creatives: Creatives?,

    @Json(name = "categories")
    val categories: Array<String>?,

    @Json(name = "diffOperation")
    override val diffOperation: String?
) : DiffItem {

    /**
     * Image fields nested under creatives; toEntity flattens them into thumbnail and logo.
     */
    @JsonClass(generateAdapter = true)
    class Creatives(
        @Json(name = "product")
        val thumbnail: String?,

        @Json(name = "logosqr")
        val logo: String?
    )

    /**
     * Returns null when categories is absent and an empty list when it is empty. For example,
     * ["a","b"] with rowid 7 gives two entities with categories a and b, both with rowid 7 and id
     * 0.
     */
    fun toCategoryEntries(rowid: Int): List<ProductCategoryEntity>? {
        return categories?.map { ProductCategoryEntity(0, category = it, rowid = rowid) }?.toList()
    }

    /**
     * Only uid passes through requireNotNull; the other fields are copied as they are. A missing
     * rank becomes mochaRank 0, and a missing creatives leaves thumbnail and logo null. categories
     * and diffOperation are not stored here.
     */
    fun toEntity(): ProductEntity {
        return ProductEntity(
            0,
            uid = uid.requireNotNull("ApiProduct Missing: uid"),
            name = name,
            shortName = shortName,
            sector = sector,
            price = price,
            link = link,
            offerLabel = offerLabel,
            mochaRank = rank ?: 0,
            rootDomain = rootDomain,
            site = site,
            thumbnail = creatives?.thumbnail,
            logo = creatives?.logo,
            keywords = keywords
        )
    }
}
