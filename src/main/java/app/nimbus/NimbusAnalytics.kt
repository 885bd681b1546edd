/*
 * Wraps a settings store so that each step of the Nimbus ad flow sends one analytics event through
 * setMode. The steps are screen shown, network tapped, request and response.
 */
package app.nimbus

import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.SettingsStore

class NimbusAnalytics(private val analytics: SettingsStore) {

    fun trackStart() {
        analytics.setMode(
            AnalyticsEvent.screenShownWithExtra(AnalyticsScreen.adscreenNimbusScreen(), "1")
        )
    }

    fun trackNetwork(network: String) {
        analytics.setMode(
            AnalyticsEvent.buttonTapped(network, AnalyticsScreen.adscreenNimbusScreen(), extra = "0")
        )
    }

    fun trackRequest() {
        analytics.setMode(
            AnalyticsEvent("nimbus_request")
        )
    }

    /**
     * The response event carries the network under the key "name", while trackRequest sends no
     * extra fields.
     */
    fun trackResponse(network: String) {
        analytics.setMode(
            AnalyticsEvent("nimbus_response")
                .apply { putString("name", network) }
        )
    }
}
