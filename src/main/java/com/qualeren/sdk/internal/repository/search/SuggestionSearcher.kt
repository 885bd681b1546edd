package com.qualeren.sdk.internal.repository.search

import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.Suggestion
import com.qualeren.sdk.internal.SdkUtils.eventsSdk
import com.qualeren.sdk.internal.toLikePattern
import com.qualeren.sdk.internal.framework.database.DatabaseProvider2

/**
 * Provides suggestions searches
 */
internal class SuggestionSearcher(
    private val proxy: DatabaseProvider2
) {

    /**
     * Executes a "suggestion" search and returns candidates
     *
     * @param text the text to search
     * @param categories the categories to search within, or null for all
     * @param numberOfCandidatesToFetch The number of requested candidates
     *
     * @return List<Suggestion> the candidates, or null if the search failed
     */
    fun searchSuggestions(text: String, categories: Set<String>?, numberOfCandidatesToFetch: Int): List<Suggestion>? {
        // Any exception, including one from opening the database, is reported and returned as
        // null. An empty list therefore means no match, while null means failure.
        return try {
            val db = proxy.database
            val dao = db.suggestionsDao()

            // The list is cut to numberOfCandidatesToFetch again after the DAO call, and only each
            // uid is kept.
            val results =
                text.toLikePattern(includeWildcard = false)
                    .let { term ->
                        when (categories) {
                            // Only null selects the unfiltered query; an empty set still uses the
                            // category query.
                            null -> dao.findByKeyword(term, numberOfCandidatesToFetch)
                            else -> dao.findByKeywordInCategories(term, numberOfCandidatesToFetch, categories)
                        }
                    }
                    .take(numberOfCandidatesToFetch)
                    .map { item ->
                        Suggestion(item.uid)
                    }

            results
        } catch (e: Exception) {
            eventsSdk.trackError(MochaSdkException("Exception in BasicSearcherSuggestions::search: " + e.message, e))
            null
        }
    }
}
