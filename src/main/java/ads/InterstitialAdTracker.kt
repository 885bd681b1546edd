/*
 * Reports interstitial ad activity by building an AnalyticsEvent for each call and passing it to
 * the store's setMode. Loaded and shown events come from the event factory with a placement made
 * per screen type. Request and response events are built directly with string fields. Nothing is
 * kept between calls.
 */
package ads

import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.SettingsStore

class InterstitialAdTracker(private val analytics: SettingsStore) {

    /**
     * For screenType "home" this yields name nimbus_interstitial and type home_interstitial, as a
     * new object on each call.
     */
    private fun interstitialPlacement(screenType: String) = AnalyticsScreen(
        name = "nimbus_interstitial",
        type = "${screenType}_interstitial"
    )

    fun trackAdLoaded(network: String, screenType: String, adContentType: String) {
        analytics.setMode(
            AnalyticsEvent.FACTORY.buttonTapped(
                extra = network,
                screen = interstitialPlacement(screenType),
                buttonName = adContentType,
            )
        )
    }

    fun trackAdEvent(screenType: String, adContentType: String) {
        analytics.setMode(
            AnalyticsEvent.FACTORY.screenShownWithExtra(
                interstitialPlacement(screenType),
                adContentType
            )
        )
    }

    fun trackResponse(network: String, adContentType: String) {
        // run returns this, so the filled event itself is passed on rather than the result of the
        // last putString.
        analytics.setMode(AnalyticsEvent("nimbus_response").run {
            putString("name", network)
            putString("extra", "interstitial#$adContentType")
            this
        })
    }

    fun trackRequest() {
        analytics.setMode(AnalyticsEvent("nimbus_request").run {
            putString("extra", "interstitial")
            this
        })
    }

}
