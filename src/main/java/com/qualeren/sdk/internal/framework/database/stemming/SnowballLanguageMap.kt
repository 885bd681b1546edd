package com.qualeren.sdk.internal.framework.database.stemming

/**
 * Maps a language code to a Snowball stemmer name.
 * Unknown codes fall back to English.
 *
 * Format: "snowball [language]"
 */
internal class SnowballLanguageMap {

    /**
     * Lookup is exact and case-sensitive on the bare code, so "en" matches but "EN" or "en-US"
     * falls back to English, as does an empty code. The result therefore always starts with
     * "snowball ".
     */
    fun getStemmer(locale: String): String {
        val language = languageNames[locale]
        return if (language != null) {
            "snowball $language"
        } else {
            "snowball english"
        }
    }

    companion object {
        // Language codes that have a Snowball stemmer
        private val languageNames = mapOf(
            "ar" to "arabic",
            "eu" to "basque",
            "ca" to "catalan",
            "da" to "danish",
            "nl" to "dutch",
            "en" to "english",
            "fi" to "finnish",
            "fr" to "french",
            "de" to "german",
            "el" to "greek",
            "hi" to "hindi",
            "hu" to "hungarian",
            "id" to "indonesian",
            "ga" to "irish",
            "it" to "italian",
            "lt" to "lithuanian",
            "ne" to "nepali",
            "no" to "norwegian",
            "pt" to "portuguese",
            "ro" to "romanian",
            "ru" to "russian",
            "es" to "spanish",
            "sv" to "swedish",
            "ta" to "tamil",
            "tr" to "turkish"
        )
    }
}
