package com.qualeren.sdk.internal.framework.database.stemming

import android.content.Context
import android.os.Build

/**
 * Provides the correct Snowball stemmer name based on the current device language.
 * If unsupported, falls back to "snowball english".
 */
internal class DeviceStemmerProvider(context: Context) {

    private val appContext = context

    private val stemmerMap = SnowballLanguageMap()

    /** Returns the device's primary language code, e.g. "en", "de", "fr". */
    private fun getDeviceLanguage(): String {
        // LocaleList exists only from API 24 (N), so older releases read the single configuration
        // locale. Index 0 is the user's top preference.
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            appContext.resources.configuration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            appContext.resources.configuration.locale
        }
        // The region is dropped, so "pt-BR" yields "pt"; an undefined language yields an empty
        // string.
        // Legacy or variant codes are normalised to the keys used for stemmer lookup.
        return when (val code = locale.language) { // returns ISO 639 code like "en", "ru", "fr"
            "in" -> "id"
            "nb" -> "no"
            else -> code
        }
    }

    /** Returns a valid Snowball stemmer name for the device language. */
    fun getStemmerName(): String {
        val language = getDeviceLanguage()
        return stemmerMap.getStemmer(language)
    }
}
