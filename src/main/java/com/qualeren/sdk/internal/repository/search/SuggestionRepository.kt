/*
 * Fetches remote search suggestions for a Search and wraps them in SearchResults.
 * requestSuggestions fills the configured URL format and parses the streamed body, then
 * placeQueryFirst puts the typed text at the head of the list.
 */
package com.qualeren.sdk.internal.repository.search

import app.keyboard.utils.AppLog
import com.qualeren.sdk.Search
import com.qualeren.sdk.SearchResults
import com.qualeren.sdk.Suggestion
import com.qualeren.sdk.internal.framework.data.ClientConfigRepository
import java.net.URLEncoder
import kotlin.coroutines.cancellation.CancellationException

internal class SuggestionRepository(
    private val clientConfigLoader: ClientConfigRepository,
    private val api: StreamingUrlService,
    private val parser: SuggestionParser
) {

    /**
     * Removes the first suggestion equal to the query, then prepends the query unless it is blank:
     * for "shoe" and [shoes, shoe] the result is [shoe, shoes].
     */
    private fun placeQueryFirst(suggestions: List<Suggestion>, query: String): List<Suggestion> {
        val mutableSuggestions = suggestions.toMutableList()
        mutableSuggestions.remove(Suggestion(query))
        if (!query.isBlank()) {
            mutableSuggestions.add(0, Suggestion(query))
        }
        return mutableSuggestions.toList()
    }

    private suspend fun requestSuggestions(query: String): List<Suggestion> {
        return if (query.isBlank()) {
            emptyList()
        } else try {
            val host = clientConfigLoader.getConfig().searchSuggestionsUrlFormat ?: return emptyList()
            // URLEncoder uses form encoding, so "red shoes" becomes "red+shoes" before it replaces
            // the %suggestion% placeholder.
            var encodedUrl = URLEncoder.encode(query, "UTF-8")
            encodedUrl =
                host.replace("%suggestion%", encodedUrl)
            val body = api.fetchStream(encodedUrl)
            parser.parseResponse(body)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            app.keyboard.utils.AppLog.errorWithThrowable(e, "Error in search")
            emptyList()
        }
    }

    suspend fun search(search: Search): SearchResults {
        val suggestions = requestSuggestions(search.text)
        val suggestionsEx = placeQueryFirst(suggestions, search.text)
        // Because a non-blank query is always prepended, the isEmpty flag is true only for blank
        // text.
        return SearchResults(search, suggestionsEx, null, suggestionsEx.isEmpty(), false, emptySet())
            .also { AppLog.debug("search='${search.text}', channel=${search.channel}, result=$it") }
    }
}
