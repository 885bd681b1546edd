/*
 * Pairs a Search with its results, any error and internal flags and terms.
 */
package com.qualeren.sdk

import androidx.annotation.Keep

/**
 * Full set of results produced by a given [Search].
 *
 */
@Keep
data class SearchResults(val search: Search, val results: List<SearchResult>, val error: Throwable?, @JvmField internal val searchIgnored: Boolean, @JvmField internal val searchCensored: Boolean, @JvmField internal val searchTerms: Set<String>) {
    /**
     * Gives the search text, a newline and tab, then the results in brackets.
     */
    override fun toString(): String {
        return search.text + "\n\t" + results.joinToString(prefix = "[", postfix = "]", transform = { it.toString() })
    }
}
