/*
 * Turns advert events into analytics calls and Close actions for the hosting activity. A Response
 * stores the ad's id and type. Later Closed and Clicked reports reuse them along with the screen
 * type the activity sets.
 */
package com.qualeren.keyboard.framework.ads

import ads.InterstitialAdTracker
import com.qualeren.sdk.adverts.NimbusAdvertEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.keyboard.utils.AppLog
import app.keyboard.utils.CoroutineLauncher

class NimbusFullscreenAdViewModel(
    private val analytics: InterstitialAdTracker,
    dispatcher: CoroutineDispatcher,
) {

    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    /**
     * With no replay or buffer, an emit suspends until every collector takes it and is dropped if
     * none exist.
     */
    private val events = MutableSharedFlow<AdAction>()
    val eventFlow = events.asSharedFlow()

    /**
     * Empty until a Response arrives; Closed or Clicked before that report empty values.
     */
    private var adId = ""
    private var adType = ""
    private var screenType = ""

    fun endAnalyticsSession() {
        analytics.trackRequest()
    }

    fun onNimbusEvent(adEvent: NimbusAdvertEvent) {
        AppLog.verbose("nimbus event => $adEvent")
        when (adEvent) {
            is NimbusAdvertEvent.Response -> {
                adId = adEvent.ad.id()
                adType = adEvent.ad.type()
                analytics.trackResponse(adId, adType)
            }
            // The ad's closing (Closed) closes the host too, as Dismissed and Failed do.
            NimbusAdvertEvent.Closed -> {
                analytics.trackAdLoaded(adId, screenType, adType)
                with(CoroutineLauncher) {
                    // Launched in a coroutine because emit can suspend until the activity's
                    // collector receives the action.
                    scope.launch { events.emit(AdAction.Close.INSTANCE) }
                }
            }
            NimbusAdvertEvent.Clicked -> analytics.trackAdEvent(screenType, adType)
            // Dismissed and Failed close the activity without any analytics call, and any other
            // event is only logged.
            NimbusAdvertEvent.Dismissed, is NimbusAdvertEvent.Failed -> {
                with(CoroutineLauncher) {
                    scope.launch { events.emit(AdAction.Close.INSTANCE) }
                }
            }
            else -> {
            }
        }
    }

    fun setScreenType(screenType: String) {
        this.screenType = screenType
    }

    /**
     * Cancelling drops pending Close emissions. The activity calls this in onDestroy.
     */
    fun cancelScope() {
        scope.coroutineContext.cancel()
    }
}
