/*
 * Product row mapped to the public Product type, with its stored link string turned into a link by
 * LinkFactory.
 */
package com.qualeren.sdk.internal.framework.database

import com.qualeren.sdk.Product
import com.qualeren.sdk.internal.framework.links.LinkFactory

/**
 * Product entity.
 */
internal data class ProductEntity(
    val id: Int,
    val uid: String,
    val name: String?,
    val shortName: String?,
    val sector: String?,
    val price: String?,
    val link: String?,
    val offerLabel: String?,
    val mochaRank: Int,
    val rootDomain: String?,
    val site: String?,
    val thumbnail: String?,
    val logo: String?,
    val keywords: Array<String>?
) {

    /**
     * Score is fixed at 0.0, and the keywords array is not passed on. The raw link, which may be
     * null, goes to linkFactory.createLink.
     */
    fun toProduct(linkFactory: LinkFactory): Product = Product(
        uid,
        0.0,
        name,
        shortName,
        sector,
        price,
        linkFactory.createLink(link),
        offerLabel,
        mochaRank,
        rootDomain,
        site,
        thumbnail,
        logo
    )
}
