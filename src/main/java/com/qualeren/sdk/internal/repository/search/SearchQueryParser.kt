/*
 * Screens raw query text and passes only plausible word queries to the SearchTermParser, then
 * copies its result into a SearchQuery.
 */
package com.qualeren.sdk.internal.repository.search

internal class SearchQueryParser(private val searchTermsAdapter: SearchTermParser) {
    private fun hasNoLetters(text: String): Boolean {
        for (char in text.toCharArray()) {
            // isAlphabetic checks Unicode letters, so non-Latin scripts count as letters.
            if (Character.isAlphabetic(char.code)) {
                return false
            }
        }
        return true
    }

    private fun containsAtSign(text: String): Boolean {
        for (char in text.toCharArray()) {
            if (char.equals('@')) {
                return true
            }
        }
        return false
    }

    fun parseQuery(text: String): SearchQuery {
        // Blank text, text without letters such as "123 !!", or text with any '@' such as "a@b"
        // yields empty sets and false without calling the adapter.
        if (text.isBlank() || hasNoLetters(text) || containsAtSign(text)) {
            return SearchQuery(text, emptySet(), emptySet(), false)
        } else {
            val result = searchTermsAdapter.parseQuery(text)
            val allWords = result.allWords
            val terms = result.terms
            val hasCensoredWords = result.hasCensoredWords
            return SearchQuery(text, allWords, terms, hasCensoredWords)
        }
    }
    private companion object {
        const val DEFAULT_CAPACITY = 8
    }
}
