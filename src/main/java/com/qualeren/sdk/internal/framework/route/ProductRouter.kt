/*
 * Handles product taps and impressions. A tap is tracked, posted to productClicks, then its link
 * is opened through Navigation.
 */
package com.qualeren.sdk.internal.framework.route

import androidx.lifecycle.MutableLiveData
import com.qualeren.sdk.Product
import com.qualeren.sdk.analytics.AnalyticEvent
import com.qualeren.sdk.internal.SingleEventLiveData
import com.qualeren.sdk.internal.framework.analytics.Analytics

internal class ProductRouter(
    private val navigation: Navigation,
    private val analytics: Analytics
) {

    val productClicks: MutableLiveData<AnalyticEvent.ProductClickEvent> = SingleEventLiveData()

    val productDetails: MutableLiveData<AnalyticEvent.ProductShareEvent> = SingleEventLiveData()

    /**
     * When false, taps are still tracked and posted, but no link opens.
     */
    internal var enabled: Boolean = true

    fun onProductClick(product: Product, position: Int) {
        analytics.trackClick("product", product.id)
        productClicks.postValue(AnalyticEvent.ProductClickEvent(product, position))
        openProductLink(product)
    }

    fun onProductView(product: Product) {
        analytics.trackImpression("product", product.id)
    }

    private fun openProductLink(product: Product) {

        if (!enabled) return

        // A product with no link URL opens nothing. Navigation gets no package name, so the link
        // goes straight to a browser.
        product.link.url?.let { url ->
            navigation.open(url)
        }
    }
}
