package com.qualeren.sdk.internal.repository.search

import com.qualeren.sdk.SearchChannel
import com.qualeren.sdk.Vibe

/**
 * Carries one search request; BrandSearchRepository2 returns null when searchBrands is false or
 * terms is empty.
 */
internal data class RawSearchQuery(
    /**
     * Raw text unscrubbed
     */
    val text: String,
    /**
     * All words in the text, unscrubbed.
     */
    val allWords: Set<String>,
    /**
     * Terms that the query can be searched for. Derived from the text
     */
    val terms: Set<String>,
    val searchChannel: SearchChannel,
    val searchBrands: Boolean = false,
    val searchProducts: Boolean = false,
    val searchSuggestions: Boolean = false,
    val searchVibe: Vibe.Type? = null,
    val searchCategories: Set<String>? = null
)
