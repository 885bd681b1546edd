/*
 * Answers searches for one vibe type once the query names a type and its terms are long enough.
 * Depending on the channel config, it runs either a spell-fixed FTS query whose results are then
 * filtered to that type, or a type-aware search on the raw text. Limits and rank weights come from
 * the vibes section of the channel config.
 */
package com.qualeren.sdk.internal.repository.search

import com.qualeren.sdk.Vibe
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.data.ClientConfigSnapshot
import com.qualeren.sdk.internal.framework.database.sql.FtsQuery

internal class VibeSearchRepository : Searcher {
    private val vibeCache = VibeCursorMapper()

    private val dataStore = SdkComponents.instance.frameworkComponent.dataCache
    private val vibeSearch = SdkComponents.instance.frameworkComponent.searchRepository

    private val dataRepository: ClientConfigSnapshot
        get() = dataStore.getConfig()

    /**
     * For STICKER queries the keywords field is passed in exclude, so only name is left for
     * matching. Other types leave exclude null.
     */
    private fun buildVibeQuery(query: RawSearchQuery): FtsQuery {
        return FtsQuery(
                table = "vibes",
                fts = "vibes_fts",
                join = "vibes_categories",
                rowId = "rowid",
                fieldWeights = linkedMapOf(
                        "name" to 1.0,
                        "keywords" to 1.0
                ),
                tableFields = arrayOf("uid", "type", "created_at", "thumbnail", "featured", "creatives", "mocha_rank"),
                scoreWeight = dataRepository.getRankPenaltyConfig(query.searchChannel).vibes.weight,
                scorePenalty = dataRepository.getRankPenaltyConfig(query.searchChannel).vibes.skew,
                exclude = listOf("keywords").takeIf { query.searchVibe == Vibe.Type.STICKER }
        )
    }

    override fun search(query: RawSearchQuery): List<Vibe>? {
        // A null searchVibe means no vibes were requested, and the search returns null.
        return if (query.searchVibe != null &&
                query.terms.isNotEmpty() &&
                query.terms.joinToString().length >= dataRepository.getMinVibesSearchLength(query.searchChannel)
        ) {
            return if (dataRepository.isEnabled(query.searchChannel)) {
                // The limit applies before the type filter, so fewer results can come back. For
                // example, a limit of 10 with 4 hits of another type leaves 6.
                vibeCache
                        .searchWithSpellFix(
                                queryTable = buildVibeQuery(query),
                                terms = query.terms,
                                categories = query.searchCategories,
                                limit = dataRepository.getMaxVibesToReturn(query.searchChannel),
                                minScore = null
                        )
                        .filter { it.type == query.searchVibe }
            } else {
                // The requested type goes to the search itself, so no filtering follows.
                vibeSearch.searchByType(
                        text = query.text,
                        type = query.searchVibe,
                        categories = query.searchCategories,
                        numberOfCandidatesToFetch = dataRepository.getMaxVibesToReturn(query.searchChannel)
                )
            }
        } else {
            null
        }
    }
}
