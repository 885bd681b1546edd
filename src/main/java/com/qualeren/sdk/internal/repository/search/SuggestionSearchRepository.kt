/*
 * Answers suggestion searches when the query asks for suggestions and its words are long enough.
 * Depending on the channel config, it runs either a spell-fixed FTS query over suggestion uids or
 * a search on the raw query text.
 */
package com.qualeren.sdk.internal.repository.search

import com.qualeren.sdk.Suggestion
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.data.ClientConfigSnapshot
import com.qualeren.sdk.internal.framework.database.sql.FtsQuery

internal class SuggestionSearchRepository : Searcher {
    private val suggestionCache = SuggestionCursorMapper()

    private val dataStore = SdkComponents.instance.frameworkComponent.dataCache
    private val suggestionSearch = SdkComponents.instance.frameworkComponent.searchEngine

    /**
     * Matches only the uid column with weight 1.0, selects no extra table fields, and applies no
     * rank weight or penalty.
     */
    private fun buildSuggestionQuery(): FtsQuery {
        return FtsQuery(
                table = "suggestions",
                fts = "suggestions_fts",
                join = "suggestions_categories",
                rowId = "rowid",
                fieldWeights = linkedMapOf("uid" to 1.0),
                tableFields = emptyArray(),
                scoreWeight = null,
                scorePenalty = null
        )
    }

    /**
     * Calls getConfig on every access, so each check below reads the current snapshot.
     */
    private val dataRepository: ClientConfigSnapshot
        get() = dataStore.getConfig()

    /**
     * Null unless suggestions are requested and the words, joined with ", ", are at least
     * getMinSuggestionsSearchLength long. For example, ["a", "b"] measures 4.
     */
    override fun search(query: RawSearchQuery): List<Suggestion>? {
        // Suggestions use allWords, while the product and vibe searches use terms.
        return if (query.searchSuggestions &&
                query.allWords.isNotEmpty() &&
                query.allWords.joinToString().length >= dataRepository.getMinSuggestionsSearchLength(query.searchChannel)
        ) {
            // Both paths are capped by getMaxSuggestionsToReturn. The FTS path runs with no threshold.
            if (dataRepository.isEnabled(query.searchChannel)) {
                suggestionCache
                        .searchWithSpellFix(
                                queryTable = buildSuggestionQuery(),
                                terms = query.allWords,
                                categories = query.searchCategories,
                                limit = dataRepository.getMaxSuggestionsToReturn(query.searchChannel),
                                minScore = null
                        )
            } else {
                // This path searches with the raw query text instead of the word list.
                suggestionSearch.searchSuggestions(
                        text = query.text,
                        categories = query.searchCategories,
                        numberOfCandidatesToFetch = dataRepository.getMaxSuggestionsToReturn(query.searchChannel)
                )
            }
        } else {
            null
        }
    }
}
