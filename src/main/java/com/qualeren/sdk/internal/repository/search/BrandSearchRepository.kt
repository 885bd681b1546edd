/*
 * Looks up brands in the database through the brand DAO, either by exact root domain or by a LIKE
 * pattern built from free text. Both paths convert the stored rows to Brand through linkFactory.
 */
package com.qualeren.sdk.internal.repository.search

import com.qualeren.sdk.Brand
import com.qualeren.sdk.internal.framework.database.DatabaseProvider2
import com.qualeren.sdk.internal.framework.links.LinkFactory
import com.qualeren.sdk.internal.toLikePattern

internal class BrandSearchRepository(
    private val proxy: DatabaseProvider2,
    private val linkFactory: LinkFactory
) {
    /**
     * Only the first maxCount domains are queried, one DAO call each. Domains with no match are
     * dropped, so the result can be shorter.
     */
    fun getBrandsForRootDomains(rootDomains: List<String>, maxCount: Int): List<Brand> {
        return rootDomains
            .take(maxCount)
            .mapNotNull { proxy.database.brandDao().getBannerByUid(it)?.toBrand(linkFactory) }
    }

    fun searchBrands(text: String, categories: Set<String>?, max: Int): List<Brand> {
        val products = proxy.database.brandDao().let {
            val likeSearchTerm = text.toLikePattern()
            // A null set means no category filter at all, while an empty set still goes to
            // searchByCategories.
            if (categories == null) {
                it.searchByName(
                    likeSearchTerm,
                    max
                )
            } else {
                it.searchByCategories(
                    likeSearchTerm,
                    categories,
                    max
                )
            }
        }
        return products.map { it.toBrand(linkFactory) }
    }
}
