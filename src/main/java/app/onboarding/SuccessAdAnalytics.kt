/*
 * Sends advert activity to analytics through SettingsStore.setMode: one event when the advert is
 * requested, and one success_ad event per advert event, with the event's kind in its "event"
 * field.
 */
package app.onboarding

import analytics.AnalyticsEvent
import analytics.SettingsStore
import com.qualeren.sdk.adverts.NimbusAdvertEvent

/**
 * Logs the interstitial advert of the "all set" screen.
 */
class SuccessAdAnalytics(private val analytics: SettingsStore) {

    /**
     * Logs the request event, success_ad_requested; displays arrive separately through logEvent.
     */
    fun logShown() {
        analytics.setMode(AnalyticsEvent("success_ad_requested"))
    }

    fun logEvent(event: NimbusAdvertEvent) {
        // For example, Clicked is logged as success_ad with event=clicked; any other advert event
        // is logged as "response".
        val name = when (event) {
            NimbusAdvertEvent.Displayed -> "displayed"
            NimbusAdvertEvent.Loaded -> "loaded"
            NimbusAdvertEvent.Clicked -> "clicked"
            NimbusAdvertEvent.Closed -> "closed"
            NimbusAdvertEvent.Dismissed -> "dismissed"
            NimbusAdvertEvent.Expired -> "expired"
            NimbusAdvertEvent.Failed -> "failed"
            else -> "response"
        }
        analytics.setMode(AnalyticsEvent("success_ad").apply { putString("event", name) })
    }
}
