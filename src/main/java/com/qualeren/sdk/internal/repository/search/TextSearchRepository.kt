/*
 * Runs a LIKE-pattern search over the cache DAO, with an optional category filter, and converts
 * each returned row into a Product through linkFactory.
 */
package com.qualeren.sdk.internal.repository.search

import com.qualeren.sdk.Product
import com.qualeren.sdk.internal.framework.database.DatabaseProvider2
import com.qualeren.sdk.internal.framework.links.LinkFactory
import com.qualeren.sdk.internal.toLikePattern

internal class TextSearchRepository(
    private val proxy: DatabaseProvider2,
    private val linkFactory: LinkFactory
) {
    fun searchLinks(text: String, categories: Set<String>?, max: Int): List<Product> {
        return proxy.database.cacheDao().let {
            val likeSearchTerm = text.toLikePattern()
            // Null skips category filtering, while an empty set still goes to searchByCategories.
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
        }.map { it.toProduct(linkFactory) }
    }
}
