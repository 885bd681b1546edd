package com.qualeren.sdk.internal.repository.search

import com.qualeren.sdk.Vibe
import com.qualeren.sdk.internal.WholeWord
import com.qualeren.sdk.internal.framework.database.DatabaseProvider2
import com.squareup.moshi.Moshi

/**
 * Provides vibes searches
 */
internal class VibeSearch(
        private val proxy: DatabaseProvider2,
        private val moshi: Moshi,
) {

    /**
     * Executes a "vibe" search and returns candidates
     *
     * @param text the text to search as a whole word
     * @param type the vibe type
     * @param categories the categories to search within, or null for all
     * @param numberOfCandidatesToFetch The number of requested candidates
     *
     * @return List<Vibe> the candidates or null if none could be found
     */
    fun searchByType(text: String, type: Vibe.Type, categories: Set<String>?, numberOfCandidatesToFetch: Int): List<Vibe>? {
        // No exception is caught here, so database and conversion errors reach the caller.
        val dao = proxy.database.contentDao()
        // The search filters on exactly one type, matched by its toString form.
        val vibeTypes = listOf(type.toString())
        val query = text.WholeWord()
        val searchResults =
            when (categories) {
                null -> dao.queryByIds(query, vibeTypes, numberOfCandidatesToFetch)
                else -> dao.queryPaged(query, vibeTypes, categories, numberOfCandidatesToFetch)
            }.map {
                it.toVibe(moshi)
            }

        // An empty match becomes null, so this never returns an empty list.
        return if (searchResults.isNotEmpty()) searchResults else null
    }
}
