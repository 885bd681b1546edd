/*
 * Keeps, for each item category, a list of distinct hash codes of the search items seen, and
 * reports each list's size through the SearchMetrics getters. recordImpressions turns raw items
 * into search items, splits them by type and merges each group into the stored list with distinct.
 * Because of that merge, seeing the same item again does not raise its count. resetTypes empties
 * chosen categories, which sets their counts back to zero.
 */
package com.qualeren.sdk.search.internal.impressions

import com.qualeren.sdk.Brand
import com.qualeren.sdk.Product
import com.qualeren.sdk.QuickLink
import com.qualeren.sdk.Suggestion
import com.qualeren.sdk.search.SearchMetrics
import com.qualeren.sdk.search.internal.SearchItem

internal class DefaultMochaSearchWidgetImpressions : SearchMetrics {
    /**
     * Singleton objects, so each one is a stable map key with identity equality.
     */
    interface ImpressionType {
        object Suggestions : ImpressionType
        object Products : ImpressionType
        object Brands : ImpressionType
        object QuickLinks : ImpressionType
        object RecentSearches : ImpressionType
    }

    /**
     * A key is missing until the first record or reset for it; countOf reads a missing key as 0.
     */
    private val countsByType = mutableMapOf<ImpressionType, List<Int>>()

    /**
     * the public api below is described in terms of counts, but
     * internally each item is tracked once by its hash code
     */

    override fun getPaddingStart() = countOf(countsByType, ImpressionType.Suggestions)

    /**
     * The getter names do not describe their values: paddingStart gives suggestions,
     * minQueryLength brands, maxResults products, paddingEnd quick links and columnCount recent
     * searches.
     */
    override fun getMinQueryLength() = countOf(countsByType, ImpressionType.Brands)

    override fun getMaxResults() = countOf(countsByType, ImpressionType.Products)

    override fun getPaddingEnd() = countOf(countsByType, ImpressionType.QuickLinks)

    override fun getColumnCount() = countOf(countsByType, ImpressionType.RecentSearches)

    private fun countOf(map: Map<ImpressionType, List<Int>>, type: ImpressionType): Int {
        return map[type]?.size ?: 0
    }

    /**
     * records impressions for the given raw items,
     * so they can be subsequently be provided by the public
     * api
     */
    fun recordImpressions(rawItems: List<Any>) {
        val items = SearchItem.fromRawItems(rawItems)

        val suggestions = items.filterIsInstance<Suggestion>().map { it.hashCode() }
        // Merge then dedupe: with stored [1, 2] and new [2, 3], the list becomes [1, 2, 2, 3] and
        // then [1, 2, 3], so the count is 3. Items with equal hashCode count once.
        countsByType[ImpressionType.Suggestions] = ((countsByType[ImpressionType.Suggestions] ?: emptyList()) + suggestions).distinct()

        val brands = items.filterIsInstance<Brand>().map { it.hashCode() }
        countsByType[ImpressionType.Brands] = ((countsByType[ImpressionType.Brands] ?: emptyList()) + brands).distinct()

        val products = items.filterIsInstance<Product>().map { it.hashCode() }
        countsByType[ImpressionType.Products] = ((countsByType[ImpressionType.Products] ?: emptyList()) + products).distinct()

        val quickLinks = items.filterIsInstance<QuickLink>().map { it.hashCode() }
        countsByType[ImpressionType.QuickLinks] = ((countsByType[ImpressionType.QuickLinks] ?: emptyList()) + quickLinks).distinct()

        // Recent searches are plain Strings, so two equal query texts share a hash and count once.
        val recentSearches = items.filterIsInstance<String>().map { it.hashCode() }
        countsByType[ImpressionType.RecentSearches] = ((countsByType[ImpressionType.RecentSearches] ?: emptyList()) + recentSearches).distinct()
    }

    /**
     * resets tracking for the given types
     */
    fun resetTypes(types: Set<ImpressionType>) {
        types.forEach {
            // Storing an empty list rather than removing the key gives the same count of 0.
            countsByType[it] = emptyList()
        }
    }
}
