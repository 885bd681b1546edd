package com.qualeren.sdk.adverts

import a7.a_2
import a7.b_2
import android.app.Activity
import android.view.ViewGroup
import d7.f_2
import d7.g_2
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import app.keyboard.utils.AppLog
import app.keyboard.utils.CoroutineLauncher
import w6.c_2
import w6.d_2
import fenvavex.request.i_2

/**
 * Maintains connection with Nimbus's ad controller and reports its events through [getEventFlow].
 */
class NimbusAdvertController(
    private val adManager: c_2,
    private val advert: NimbusAdvert,
    private var placementId: String?,
) {
    private val scope = MainScope()
    private var controller: a_2? = null
    /**
     * No replay is set, so events emitted while nothing collects getEventFlow are dropped, and
     * emit suspends while a collector is slow.
     */
    private val events = MutableSharedFlow<Any>()

    private val controllerListener = object : a_2.a_3 {
        override fun a(error: d_2) {
        }

        override fun d(adEvent: b_2) {
            AppLog.debug("onAdEvent $adEvent")
            when (adEvent) {
                b_2.CLICKED -> {
                    CoroutineLauncher.instance.launch(scope) {
                        events.emit(Analytics.Clicked)
                    }
                }
                b_2.DESTROYED -> {
                    CoroutineLauncher.instance.launch(scope) {
                        events.emit(Analytics.Destroyed)
                    }
                }
                b_2.IMPRESSION -> {
                    CoroutineLauncher.instance.launch(scope) {
                        events.emit(Analytics.Impression)
                    }
                }
                else -> {
                    // Do nothing
                }
            }
        }
    }

    private val adManagerListener = object : c_2.b_2 {
        override fun a(error: d_2) {
            AppLog.error(error, "onError")
            CoroutineLauncher.instance.launch(scope) {
                events.emit(Analytics.Error(error))
            }
        }

        override fun b(nimbusResponse: g_2) {
            AppLog.info("onAdResponse: ${nimbusResponse.e()} - ${nimbusResponse.h()}")
            CoroutineLauncher.instance.launch(scope) {
                events.emit(Analytics.Response(nimbusResponse))
            }
        }

        // The controller kept here is what showBanner and showInterstitial check; while it is set,
        // both calls do nothing.
        override fun c(controller: a_2) {
            controller.u(100)
            this@NimbusAdvertController.controller = controller
            this@NimbusAdvertController.controller?.q()?.add(controllerListener)
        }
    }

    private fun f_2.applyPlacementId(): f_2 =
        apply {
            placementId?.let { k(it) }
        }

    /**
     * Null and unknown types fall back to the same value as "letterbox"; for example "video"
     * yields i_2.g.
     */
    private fun parseAdType(adType: String?): i_2 =
        when (adType) {
            "banner" -> i_2.e
            "interstitial_port" -> i_2.c
            "letterbox" -> i_2.g
            else -> i_2.g
        }

    private fun loadBanner(
        nimbusAdvertBanner: NimbusAdvertBanner,
        viewGroup: ViewGroup,
    ) {
        // A banner without a name or type returns before any request, so no listener runs and no
        // event is emitted.
        val advertId = nimbusAdvertBanner.name ?: return
        val adType = nimbusAdvertBanner.type ?: return
        val adType1 = parseAdType(adType)
        val request = f_2
            .b(
                advertId,
                adType1,
            ).applyPlacementId()
        AppLog.info("Create Nimbus request: ${request.g()}")
        val refreshSeconds = nimbusAdvertBanner.refreshRate
        // When refreshRate is set, the request goes through d with that value as an Int; otherwise
        // it goes through e.
        if (refreshSeconds != null) {
            adManager.d(request, refreshSeconds.toInt(), viewGroup, adManagerListener)
        } else {
            adManager.e(request, viewGroup, adManagerListener)
        }
    }

    private fun loadInterstitial(
        nimbusAdvertInterstitial: NimbusAdvertInterstitial,
        activity: Activity,
    ) {
        val advertId = nimbusAdvertInterstitial.name ?: return
        val request = f_2
            .d(advertId)
            .applyPlacementId()
        adManager.g(request, activity, adManagerListener)
    }

    fun getEventFlow(): Flow<Any> = events

    fun destroy() {
        controller?.c?.clear()
        controller?.f()
        controller = null

        // Any emit still pending in this scope is cancelled, so collectors may miss the last
        // events.
        scope.coroutineContext.cancel()
    }

    fun showBanner(viewGroup: ViewGroup) {
        // The controller is assigned only in the manager callback, so a second call before that
        // callback arrives starts another load.
        if (controller == null) {
            when (advert) {
                is NimbusAdvertBanner -> loadBanner(advert, viewGroup)
                is NimbusAdvertInterstitial ->
                    throw IllegalArgumentException("interstitial ads cannot be shown in viewgroup")
            }
        }
    }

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
