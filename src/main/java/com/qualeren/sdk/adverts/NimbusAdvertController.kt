/*
 * Loads one Nimbus banner or interstitial and turns ad manager and ad controller callbacks into
 * NimbusAdvertEvent values on eventFlow. showBanner or showInterstitial builds a request, applies
 * any placement override and hands it to NimbusAdManager with adManagerListener. That listener
 * reports failures and responses, and on render it stores the controller and attaches
 * controllerListener, so clicks, impressions and closes follow. Callbacks can't suspend, so each
 * emit is launched on a MainScope coroutine. destroy releases the controller and cancels that
 * scope.
 */
package com.qualeren.sdk.adverts

import com.adsbynimbus.render.AdController
import com.adsbynimbus.render.AdEvent
import android.app.Activity
import android.view.ViewGroup
import com.adsbynimbus.request.NimbusRequest
import com.adsbynimbus.request.NimbusResponse
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import app.keyboard.utils.AppLog
import app.keyboard.utils.CoroutineLauncher
import com.adsbynimbus.NimbusAdManager
import com.adsbynimbus.NimbusError
import com.adsbynimbus.openrtb.request.Format

/**
 * Maintains connection with Nimbus's ad controller and reports its events through [eventFlow].
 */
class NimbusAdvertController(
    private val adManager: NimbusAdManager,
    private val advert: NimbusAdvert,
    private var placementId: String?,
) {
    /**
     * MainScope runs on the main dispatcher; destroy cancels it, which drops any emission still
     * pending.
     */
    private val scope = MainScope()
    /**
     * Set only in onAdRendered; while it is non-null, showBanner and showInterstitial do nothing.
     */
    private var controller: AdController? = null
    /**
     * Default shared flow with no replay: an event emitted while nothing collects eventFlow is
     * lost.
     */
    private val events = MutableSharedFlow<NimbusAdvertEvent>()

    private val controllerListener = object : AdController.Listener {
        override fun onError(error: NimbusError) {
        }

        // Only three controller events are forwarded; every other AdEvent is just logged.
        override fun onAdEvent(adEvent: AdEvent) {
            AppLog.debug("onAdEvent $adEvent")
            when (adEvent) {
                AdEvent.CLICKED -> {
                    // emit suspends, so it runs in a coroutine launched on scope rather than
                    // inside the callback.
                    with(CoroutineLauncher) { scope.launch {
                        events.emit(NimbusAdvertEvent.Clicked)
                    } }
                }
                // A destroyed controller is reported as Closed.
                AdEvent.DESTROYED -> {
                    with(CoroutineLauncher) { scope.launch {
                        events.emit(NimbusAdvertEvent.Closed)
                    } }
                }
                // An impression is reported as Displayed.
                AdEvent.IMPRESSION -> {
                    with(CoroutineLauncher) { scope.launch {
                        events.emit(NimbusAdvertEvent.Displayed)
                    } }
                }
                else -> {
                    // Do nothing
                }
            }
        }
    }

    private val adManagerListener = object : NimbusAdManager.Listener {
        // A failed request leaves controller null, so a later show call loads again.
        override fun onError(error: NimbusError) {
            AppLog.errorWithThrowable(error, "onError")
            with(CoroutineLauncher) { scope.launch {
                events.emit(NimbusAdvertEvent.Failed)
            } }
        }

        // The whole response goes inside Response so collectors can read its network and
        // placement.
        override fun onAdResponse(nimbusResponse: NimbusResponse) {
            AppLog.info("onAdResponse: ${nimbusResponse.network()} - ${nimbusResponse.placementId()}")
            with(CoroutineLauncher) { scope.launch {
                events.emit(NimbusAdvertEvent.Response(nimbusResponse))
            } }
        }

        // Storing the controller here is what later turns the show methods into no-ops and lets
        // destroy release it.
        override fun onAdRendered(controller: AdController) {
            controller.volume = 100
            this@NimbusAdvertController.controller = controller
            this@NimbusAdvertController.controller?.listeners?.add(controllerListener)
        }
    }

    /**
     * A set placementId overwrites the request's position; with null, the position from the
     * factory stays.
     */
    private fun NimbusRequest.applyPlacementId(): NimbusRequest =
        apply {
            placementId?.let { position = it }
        }

    /**
     * Null and unknown types fall back to the same value as "letterbox"; for example "video"
     * yields Format.LETTERBOX.
     */
    private fun parseAdType(adType: String?): Format =
        when (adType) {
            "banner" -> Format.BANNER_320_50
            "interstitial_port" -> Format.INTERSTITIAL_PORT
            "letterbox" -> Format.LETTERBOX
            else -> Format.LETTERBOX
        }

    /**
     * A banner with no name or no type requests nothing; type "banner" gives forBannerAd
     * Format.BANNER_320_50.
     */
    private fun loadBanner(
        nimbusAdvertBanner: NimbusAdvertBanner,
        viewGroup: ViewGroup,
    ) {
        val advertId = nimbusAdvertBanner.name ?: return
        val adType = nimbusAdvertBanner.type ?: return
        val adType1 = parseAdType(adType)
        val request = NimbusRequest
            .forBannerAd(
                advertId,
                adType1,
            ).applyPlacementId()
        AppLog.info("Create Nimbus request: ${request.position}")
        // A non-null refresh rate goes as an Int to the showAd overload that takes it; null uses
        // the overload without it.
        val refreshSeconds = nimbusAdvertBanner.refreshRate
        if (refreshSeconds != null) {
            adManager.showAd(request, refreshSeconds.toInt(), viewGroup, adManagerListener)
        } else {
            adManager.showAd(request, viewGroup, adManagerListener)
        }
    }

    private fun loadInterstitial(
        nimbusAdvertInterstitial: NimbusAdvertInterstitial,
        activity: Activity,
    ) {
        // Without a name nothing is requested and no event is emitted.
        val advertId = nimbusAdvertInterstitial.name ?: return
        val request = NimbusRequest
            .forInterstitialAd(advertId)
            .applyPlacementId()
        // Results come back through adManagerListener, as on the banner path.
        adManager.showBlockingAd(request, activity, adManagerListener)
    }

    /**
     * Read-only view of the shared flow.
     */
    val eventFlow: Flow<NimbusAdvertEvent> = events

    /**
     * Listeners are cleared first so controllerListener gets no callbacks from the teardown.
     */
    fun destroy() {
        controller?.listeners?.clear()
        controller?.destroy()
        controller = null

        scope.coroutineContext.cancel()
    }

    /**
     * With an interstitial advert this throws IllegalArgumentException instead of loading.
     */
    fun showBanner(viewGroup: ViewGroup) {
        if (controller == null) {
            when (advert) {
                is NimbusAdvertBanner -> loadBanner(advert, viewGroup)
                is NimbusAdvertInterstitial ->
                    throw IllegalArgumentException("interstitial ads cannot be shown in viewgroup")
            }
        }
    }

    /**
     * With a banner advert this throws IllegalArgumentException instead of loading.
     */
    fun showInterstitial(activity: Activity) {
        if (controller == null) {
            when (advert) {
                is NimbusAdvertInterstitial -> loadInterstitial(advert, activity)
                is NimbusAdvertBanner ->
                    throw IllegalArgumentException("banner ads cannot be shown in activity")
            }
        }
    }

    companion object {
        const val maxRetries = 8
    }
}
