/*
 * Handles brand taps and impressions. Each tap is tracked, posted to brandClicks, then opened
 * through Navigation, which prefers a keyword search page over the brand's link.
 */
package com.qualeren.sdk.internal.framework.route

import androidx.lifecycle.MutableLiveData
import com.qualeren.sdk.Brand
import com.qualeren.sdk.analytics.AnalyticEvent
import com.qualeren.sdk.internal.SingleEventLiveData
import com.qualeren.sdk.internal.framework.analytics.Analytics

internal class BrandRouter(
    private val navigation: Navigation,
    private val analytics: Analytics
) {

    val brandClicks: MutableLiveData<AnalyticEvent.BrandClickEvent> = SingleEventLiveData()

    /**
     * Keywords default to null, which makes buildSearchUrl return null so the brand link is used.
     * If that link is also null, nothing opens.
     */
    fun onBrandClick(brand: Brand, position: Int, keywords: Collection<String>? = null) {
        analytics.trackClick("brand", brand.id)
        brandClicks.postValue(AnalyticEvent.BrandClickEvent(brand, position))
        openBrand(brand, keywords)
    }

    fun onBrandView(brand: Brand) {
        analytics.trackImpression("brand", brand.id)
    }

    // Prefers the keyword search page of the brand and falls back to its plain link
    private fun openBrand(brand: Brand, keywords: Collection<String>?) {

        val url = navigation.buildSearchUrl(brand.searchUrl, keywords, brand.keywords)
            ?: brand.link.url
            ?: return

        navigation.open(url)
    }
}
