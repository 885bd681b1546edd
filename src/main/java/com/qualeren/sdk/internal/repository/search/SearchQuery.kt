/*
 * Holds the raw query text, its parsed word sets and censored-word flag.
 */
package com.qualeren.sdk.internal.repository.search

internal data class SearchQuery(
    val text: String,
    val allWords: Set<String>,
    val terms: Set<String>,
    val hasCensoredWords: Boolean)
