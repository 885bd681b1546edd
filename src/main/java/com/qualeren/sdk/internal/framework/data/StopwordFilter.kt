/*
 * Answers whether a word appears in a bundled stopword list read from the stopwords asset folder,
 * one word per line, caching the set for one language at a time.
 */
package com.qualeren.sdk.internal.framework.data

import android.content.Context
import com.qualeren.sdk.internal.getDefaultLocale
import com.qualeren.sdk.internal.toLowerCaseDefault

internal class StopwordFilter(private val context: Context) {
    private var loadedWords: Set<String>? = null
    private var loadedLanguage: String = ""

    private val stopwordFiles = context.assets.list("stopwords")

    private fun stopwordsFileName(language: String) = "stopwords-$language.txt"

    private fun loadStopwords(language: String): Set<String> =
        context.assets.open("stopwords/${stopwordsFileName(language)}")
            .use { it.bufferedReader().readLines().toSet() }

    /**
     * The list switches only when the default Locale's language differs from the cached one and
     * stopwords-<language>.txt is bundled. Otherwise the cached set stays, and English is loaded
     * only if nothing is cached yet. For example, a bundled de followed by an unbundled xx keeps
     * the de set.
     */
    fun isStopword(word: String, toLowercase: Boolean): Boolean {
        val language = getDefaultLocale().language
        // Load the stopword list of the current language when it changed and a list is bundled.
        if (language != loadedLanguage && stopwordFiles?.contains(
                stopwordsFileName(language)
            ) == true
        ) {
            loadedLanguage = language
            loadedWords = loadStopwords(language)
            val w = if (toLowercase) word.toLowerCaseDefault() else word
            return loadedWords?.contains(w) ?: false
        }
        // Fall back to English when no list has been loaded yet.
        if (words == null) {
            loadedLanguage = "en"
            loadedWords = loadStopwords("en")
        }
        val w = if (toLowercase) word.toLowerCaseDefault() else word
        return words?.contains(w) ?: false
    }

    val words: Set<String>?
        get() = loadedWords

    private companion object
}
