/*
 * Turns the Google Mobile Ads callback flow for one native custom-format ad into a single suspend
 * call. loadSearchAd suspends, builds a loader whose listeners hold the continuation, and sends a
 * request tagged with the search term. The coroutine resumes with the ad when it loads, or throws
 * TenorAdException when loading fails. The resume calls come from ad SDK callbacks.
 */
package com.qualeren.sdk.gifs.internal

import android.content.Context
import androidx.core.os.bundleOf
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class TenorSearchAdLoader(
    private val context: Context,
) {

    /**
     * Carries the SDK's LoadAdError so callers can inspect why loading failed.
     */
    data class TenorAdException(override val message: String?, val error: LoadAdError?) : Exception(message)

    /**
     * Resumes the suspended loadSearchAd caller with the loaded ad.
     */
    private class CustomFormatAdLoadedListener(
        private val continuation: Continuation<NativeCustomFormatAd>,
    ) : NativeCustomFormatAd.OnCustomFormatAdLoadedListener {

        override fun onCustomFormatAdLoaded(ad: NativeCustomFormatAd) {
            continuation.resume(ad)
        }
    }

    /**
     * Gives forCustomFormatAd a click listener that ignores custom clicks.
     */
    private object NoOpCustomClickListener : NativeCustomFormatAd.OnCustomClickListener {

        override fun onCustomClick(ad: NativeCustomFormatAd, assetName: String) {}
    }

    private class TenorAdListener(
        private val continuation: Continuation<NativeCustomFormatAd>,
    ) : AdListener() {

        /**
         * Turns a load failure into an exception at the suspension point.
         */
        override fun onAdFailedToLoad(error: LoadAdError) {
            continuation.resumeWithException(TenorAdException("failed to load tenor ad", error))
        }
    }

    suspend fun loadSearchAd(query: String): NativeCustomFormatAd =
        suspendCoroutine { cont ->
            val adLoader =
                AdLoader.Builder(context, "YOUR_AD_UNIT_ID")
                    .withAdListener(TenorAdListener(cont))
                    .forCustomFormatAd(
                        "YOUR_CUSTOM_FORMAT_ID",
                        CustomFormatAdLoadedListener(cont),
                        NoOpCustomClickListener,
                    )
                    .build()

            // Sends the query as the TenorSearchTerms targeting value and adds an is_tenor network
            // extra for the AdMob adapter.
            val request =
                AdManagerAdRequest.Builder()
                    .addCustomTargeting("TenorSearchTerms", query)
                    .addNetworkExtrasBundle(AdMobAdapter::class.java, bundleOf("is_tenor" to true))
                    .build()

            adLoader.loadAd(request)
        }
}
