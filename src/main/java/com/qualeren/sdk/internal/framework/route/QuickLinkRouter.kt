/*
 * Handles quick link taps and impressions, reporting them to analytics under the type brand with
 * the link's uid. It opens the link unless an assigned controller claims the tap.
 */
package com.qualeren.sdk.internal.framework.route

import androidx.lifecycle.MutableLiveData
import com.qualeren.sdk.QuickLink
import com.qualeren.sdk.QuickLinksController
import com.qualeren.sdk.analytics.AnalyticEvent
import com.qualeren.sdk.internal.SingleEventLiveData
import com.qualeren.sdk.internal.framework.analytics.Analytics

internal class QuickLinkRouter(
    private val navigation: Navigation,
    private val analytics: Analytics
) {

    /**
     * Null by default, in which case every tap is navigated.
     */
    internal var controller: QuickLinksController? = null

    val quickLinkClicks: MutableLiveData<AnalyticEvent.QuickLinkClickEvent> = SingleEventLiveData()

    fun onQuickLinkClick(quickLink: QuickLink, position: Int) {
        analytics.trackClick("brand", quickLink.uid)
        quickLinkClicks.postValue(AnalyticEvent.QuickLinkClickEvent(quickLink, position))

        // The host app's controller may handle the click itself
        if (controller?.onQuickLinkClick(quickLink) != true) {

            // Passing packageName and fallbackUrl lets Navigation try the target app before the
            // browser. A null URL opens nothing.
            quickLink.link.url?.let { url ->
                navigation.open(url, quickLink.packageName, quickLink.fallbackUrl)
            }
        }
    }

    fun onQuickLinkView(quickLink: QuickLink) {
        analytics.trackImpression("brand", quickLink.uid)
    }
}
