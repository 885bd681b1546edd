package com.qualeren.sdk.internal.framework.data

internal class LocaleMatcher : (String?, List<String>) -> String? {

    /**
     * Returns the country part of the ISO2_ISO2 locale.
     */
    private fun parseCountry(locale: String?): String? {
        val parts = locale?.split("_")
        return if (parts != null && parts.size == 2) {
            parts[1]
        } else {
            null
        }
    }

    /**
     * Chooses a locale from a list similar to the one provided.
     *
     * This function allows for locales with a matching country to be treated as the same, even if
     * the language is not the same.
     *
     * For example se_US will be changed to en_US (if available and se_US is not). If both se_US
     * and en_US are available then the exact match is made.
     *
     */
    fun match(requestedLocale: String?, localeList: List<String>): String? {
        if (requestedLocale in localeList) {
            return requestedLocale
        }
        // A request with no country part (null, or not exactly two parts when split on "_", e.g.
        // "en" or "en_US_POSIX") is returned unchanged, even though it is not in the list.
        val requestedCountry = parseCountry(requestedLocale) ?: return requestedLocale
        // The first entry with the same country wins, so list order decides between en_US and
        // es_US. With no country match the request is returned as-is.
        return localeList.firstOrNull { requestedCountry == parseCountry(it) }
            ?: requestedLocale
    }

    override fun invoke(requestedLocale: String?, localeList: List<String>) = match(
        requestedLocale = requestedLocale,
        localeList = localeList
    )
}
