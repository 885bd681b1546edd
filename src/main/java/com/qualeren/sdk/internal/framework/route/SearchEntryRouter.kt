/*
 * Opens a search for a typed entry by putting it, form-encoded, into the configured search URL
 * format. With no format configured, nothing opens.
 */
package com.qualeren.sdk.internal.framework.route

import com.qualeren.sdk.internal.framework.data.ClientConfigRepository
import com.qualeren.sdk.internal.framework.data.ClientConfigSnapshot
import java.net.URLEncoder

internal class SearchEntryRouter(
    private val configLoader: ClientConfigRepository,
    private val navigation: Navigation
) {

    private companion object {
        private const val SUGGESTION = "%suggestion%"
    }

    private val currentConfig: ClientConfigSnapshot get() = configLoader.getConfig()

    fun openSearch(entry: String) {

        val sb = currentConfig.searchUrlFormat ?: return

        // Every placeholder is replaced, and "red shoes" becomes red+shoes.
        navigation.open(sb.replace(SUGGESTION, URLEncoder.encode(entry, "UTF-8")))
    }
}
