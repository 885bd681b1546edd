/*
 * Turns a chosen suggestion into a search URL from the current config and opens it through
 * Navigation. buildUrl gives the same URL without opening it, or null when no format is set.
 */
package com.qualeren.sdk.internal.framework.route

import androidx.lifecycle.MutableLiveData
import com.qualeren.sdk.analytics.AnalyticEvent
import com.qualeren.sdk.internal.SingleEventLiveData
import com.qualeren.sdk.internal.framework.data.ClientConfigRepository
import com.qualeren.sdk.internal.framework.data.ClientConfigSnapshot
import java.net.URLEncoder

internal class SuggestionRouter(
    private val configLoader: ClientConfigRepository,
    private val navigation: Navigation
) {
    private companion object {
        private const val SUGGESTION = "%suggestion%"
    }

    val suggestionClicks: MutableLiveData<AnalyticEvent.SuggestionClickEvent> = SingleEventLiveData()

    private val currentConfig: ClientConfigSnapshot get() = configLoader.getConfig()

    fun onSuggestionClick(suggestion: String, position: Int) {
        // The click event is posted before the format check, so it fires even when no search can
        // open.
        suggestionClicks.postValue(AnalyticEvent.SuggestionClickEvent(suggestion, position))

        val sb = currentConfig.searchUrlFormat ?: return

        navigation.open(fillTemplate(sb, suggestion))
    }

    fun buildUrl(suggestion: String) = currentConfig.searchUrlFormat?.let { fillTemplate(it, suggestion) }

    private fun fillTemplate(template: String, query: String): String {

        // Form encoding turns spaces into plus signs and escapes reserved characters, so a&b
        // becomes a%26b.
        val encoded = URLEncoder.encode(query, "UTF-8")

        return template.replace(SUGGESTION, encoded)
    }
}
