/*
 * Runs a search against the local repositories. The raw text is parsed into terms, then each
 * repository in the searchers list is queried in turn with the same raw query, and every returned
 * result is appended to one list. search wraps that list in SearchResults together with flags
 * taken from the parse, then logs the search and its results before returning them.
 */
package com.qualeren.sdk.internal.repository.search

import com.qualeren.sdk.Search
import com.qualeren.sdk.SearchResult
import com.qualeren.sdk.SearchResults
import app.keyboard.utils.AppLog

/**
 * Main entry point for local searches.
 */
internal class LocalSearch(private val searchQueryAdapter: SearchQueryParser) {
    /**
     * This list order fixes the order of results in the combined list, and results are
     * concatenated without removing duplicates.
     */
    private val searchers = listOf(
        SuggestionSearchRepository(),
        ProductSearchRepository(),
        BrandSearchRepository2(),
        VibeSearchRepository(),
    )

    // apply search logic to raw results
    private fun collectResults(query: RawSearchQuery): List<SearchResult> {
        val results = mutableListOf<SearchResult>()
        for (searcher in searchers) {
            // execute search (may be null)
            val foundResults = searcher.search(query) ?: listOf()
            // collect results
            results.addAll(foundResults)
        }
        return results
    }

    /**
     * Executes a search with the provided query.
     *
     * @param search the search query object
     */
    suspend fun search(
        search: Search,
    ): SearchResults {
        val searchQuery = searchQueryAdapter.parseQuery(search.text)
        // True only when text was given but parsing kept no terms; empty text gives false.
        val anyInvalidText = search.text.isNotEmpty() && searchQuery.terms.isEmpty()
        return collectResults(search.toRawSearchQuery(searchQuery))
            .let { results ->
                SearchResults(
                    search,
                    results,
                    null,
                    anyInvalidText,
                    searchQuery.hasCensoredWords,
                    searchQuery.terms,
                )
            }
            .also { results ->
                AppLog.warn("search='${search.text}', channel=${search.channel}, result=$results")
            }
    }
}
