/*
 * Turns each search and browser action into one named analytics event with a single parameter and
 * passes it to the store's setMode; no state is kept between calls.
 */
package app.analytics.search

import analytics.AnalyticsEvent
import analytics.SettingsStore

/**
 * Analytics of the in-keyboard search and browser.
 */
class SearchAnalyticsTracker(private val analytics: SettingsStore) {

    fun trackSearchResultsPage(url: String) {
        analytics.setMode(AnalyticsEvent("search_results_page").apply { putString("url", url) })
    }

    fun trackTextInput(text: String) {
        // Only the length is sent, never the typed text; an empty input gives length 0.
        analytics.setMode(AnalyticsEvent("search_text_input").apply { putInt("length", text.length) })
    }

    fun trackSearchQuery(query: String) {
        analytics.setMode(AnalyticsEvent("search_query").apply { putString("query", query) })
    }

    fun trackWebPageShown(origin: String) {
        analytics.setMode(AnalyticsEvent("web_page_shown").apply { putString("origin", origin) })
    }

    fun trackEmbeddedResults(urlFormat: String) {
        analytics.setMode(AnalyticsEvent("search_embedded_results").apply { putString("url_format", urlFormat) })
    }
}
