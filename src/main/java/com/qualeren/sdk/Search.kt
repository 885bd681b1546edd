package com.qualeren.sdk

import android.view.inputmethod.EditorInfo
import androidx.annotation.Keep
import com.qualeren.sdk.internal.repository.search.RawSearchQuery
import com.qualeren.sdk.internal.repository.search.SearchQuery

/**
 * A search request.
 *
 * @property text The user search text.
 * @property channel The [SearchChannel] of the search; defaults to [SearchChannel.defaultChannel].
 *
 */
@Keep
data class Search @JvmOverloads constructor(var text: String, val channel: SearchChannel = SearchChannel.defaultChannel()) {
    /**
     * These body properties are outside the primary constructor, so data class equals, hashCode
     * and copy ignore them; only text and channel count.
     */
    private var _editorInfo: EditorInfo? = null
    private var searchBrands: Boolean = false
    private var searchProducts: Boolean = false
    private var searchSuggestions: Boolean = false
    private var searchVibe: Vibe.Type? = null

    fun getEditorInfo(): EditorInfo? {
        return _editorInfo
    }

    /**
     * Add brands to the search results.
     *
     * @return Search object so that more methods can be called.
     */
    fun brands(on: Boolean = true): Search {
        searchBrands = on
        return this
    }

    /**
     * Add products to the search results.
     *
     * @return Search object so that more methods can be called.
     */
    fun products(on: Boolean = true): Search {
        searchProducts = on
        return this
    }

    /**
     * Add suggestions to the search results.
     *
     * @return Search object so that more methods can be called.
     */
    fun suggestions(on: Boolean = true): Search {
        searchSuggestions = on
        return this
    }

    /**
     * Flags start false in a new Search, so only the true ones need setting. The clone shares the
     * same EditorInfo reference rather than a copy.
     */
    internal fun clone(): Search {
        val clone = Search(text, channel)
        clone._editorInfo = _editorInfo

        if (searchBrands) {
            clone.brands()
        }
        if (searchProducts) {
            clone.products()
        }
        if (searchSuggestions) {
            clone.suggestions()
        }
        clone.searchVibe = searchVibe
        return clone
    }

    /**
     * Add Editor Info for the search.
     *
     * @return Search object so that more methods can be called.
     */
    fun editorInfo(editorInfo: EditorInfo?): Search {
        this._editorInfo = editorInfo
        return this
    }

    /**
     * Activate search for quick link results.
     *
     * This also requires to add a search editorInfo.
     *
     * @return Search object so that more methods can be called.
     */
    fun quickLinkResults(editorInfo: EditorInfo): Search {
        // Turns on brands, products and suggestions together; the vibe setting is left as it was.
        editorInfo(editorInfo)
        brands()
        products()
        suggestions()

        return this
    }

    /**
     * Add search text.
     *
     * @param text The user full search text.
     * @return Search object so that more methods can be called.
     */
    fun text(text: String): Search {
        // Because text is a primary constructor property, changing it also changes equals and
        // hashCode.
        this.text = text
        return this
    }

    /**
     * Captures the flag values at call time; later builder calls do not change a query already
     * returned.
     */
    internal fun toRawSearchQuery(allWords: Set<String>, terms: Set<String>): RawSearchQuery {
        return RawSearchQuery(text, allWords, terms, channel, searchBrands, searchProducts, searchSuggestions, searchVibe)
    }

    /**
     * Add vibes to the search results.
     *
     * @param type The type of [Vibe.Type] returned.
     *
     * @return Search object so that more methods can be called.
     */
    fun vibes(type: Vibe.Type): Search {
        // Only one vibe type is held; a later call replaces it, and there is no call back to null.
        this.searchVibe = type
        return this
    }

    internal fun toRawSearchQuery(searchQuery: SearchQuery): RawSearchQuery {
        return toRawSearchQuery(searchQuery.allWords, searchQuery.terms)
    }
}
