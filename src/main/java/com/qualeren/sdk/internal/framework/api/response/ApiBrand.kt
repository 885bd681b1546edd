/*
 * Holds one brand as the API delivers it, with every JSON field nullable, and turns it into
 * database rows. toBrandEntity builds the BrandEntity row and passes uid, type and rank through
 * SdkUtils2.requirePresent with a message that names the field. categories is left out of that
 * row. toCategoryRows turns it into separate BrandCategoryEntity rows and needs the row id to link
 * them.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.qualeren.sdk.internal.SdkUtils2
import com.qualeren.sdk.internal.framework.database.BrandCategoryEntity
import com.qualeren.sdk.internal.framework.database.BrandEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class ApiBrand(
    @Json(name = "uid")
    override val uid: String?,

    @Json(name = "type")
    val type: String?,

    @Json(name = "title")
    val title: String?,

    @Json(name = "shortName")
    val shortName: String?,

    @Json(name = "link")
    val link: String?,

    @Json(name = "offerLabel")
    val offerLabel: String?,

    @Json(name = "description")
    val description: String?,

    @Json(name = "creatives")
    val creatives: Creatives?,

    @Json(name = "rank")
    val rank: Int?,

    @Json(name = "site")
    val site: String?,

    @Json(name = "rootDomain")
    val rootDomain: String?,

    @Json(name = "search_terms")
    val searchTerms: Array<String>?,

    @Json(name = "hashtags")
    val hashtags: Array<String>?,

    @Json(name = "keywords")
    val keywords: Array<String>?,

    @Json(name = "searchUrl")
    val searchUrl: String?,

    @Json(name = "recommendable")
    val recommendable: Boolean?,

    @Json(name = "categories")
    val categories: Array<String>?,

    @Json(name = "diffOperation")
    override val diffOperation: String?,
) : DiffItem {

    /**
     * Returns null when categories is null and an empty list when it is empty. Otherwise each
     * string becomes one row carrying rowid, so ["a","b"] with rowid 7 gives two rows that point
     * at 7.
     */
    fun toCategoryRows(rowid: Int) = categories?.map { category -> BrandCategoryEntity(0, category, rowid) }?.toList()

    /**
     * The arguments are positional. rootDomain is passed before site, and both are String?, so
     * swapping them would still compile. Of creatives, only logoSquare and icons are stored.
     */
    fun toBrandEntity() = BrandEntity(
        0,
        SdkUtils2.requirePresent(uid, "ApiBrand Missing: uid"),
        SdkUtils2.requirePresent(type, "ApiBrand Missing: type"),
        title,
        shortName,
        link,
        offerLabel,
        description,
        SdkUtils2.requirePresent(rank, "ApiBrand Missing: rank"),
        rootDomain,
        site,
        creatives?.logoSquare,
        creatives?.icons,
        searchTerms,
        hashtags,
        keywords,
        searchUrl,
        recommendable,
    )

    /**
     * The JSON key logosqr maps to logoSquare, and favicon maps to favIcon.
     */
    @JsonClass(generateAdapter = true)
    internal class Creatives(
        @Json(name = "favicon")
        val favIcon: String?,

        @Json(name = "logo")
        val logo: String?,

        @Json(name = "logosqr")
        val logoSquare: String?,

        @Json(name = "icons")
        val icons: Array<String>?,
    )
}
