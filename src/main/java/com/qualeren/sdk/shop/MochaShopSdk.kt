/*
 * Produces product recommendations for typed text and stores the shop and notification switches.
 * update() hands text to a background trend analyzer, and any detected category is pushed into
 * queueProcessor. The pipeline set up in init searches products for the newest pending category on
 * the computation scheduler, then caches the result and posts it to recommendationsLiveData on the
 * main thread. clickProduct() reacts only to products in that cached result. Both entry points are
 * gated by isSupported(), and update() is also gated by the stored shop switch.
 */
package com.qualeren.sdk.shop

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.qualeren.sdk.Product
import com.qualeren.sdk.ProductResults
import com.qualeren.sdk.SearchChannel
import com.qualeren.sdk.SearchResult
import com.qualeren.sdk.internal.BackgroundTasks
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.data.PreferenceStore
import com.qualeren.sdk.internal.framework.route.ProductRouter
import com.qualeren.sdk.internal.repository.search.ProductSearchRepository
import com.qualeren.sdk.internal.repository.search.RawSearchQuery
import com.qualeren.sdk.ml.MochaMlSdk
import com.qualeren.sdk.shop.di.DaggerShopComponent
import io.reactivex.functions.Consumer
import app.keyboard.utils.AppLog
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

@Keep
class MochaShopSdk internal constructor(
    preferences: PreferenceStore,
    private val productRouter: ProductRouter
) {

    private val shopEnabledPreference: PreferenceStore.BooleanPref =
        preferences.booleanPreference(PREFERENCE_SHOP_ENABLED, true)
    private val notificationsEnabledPreference: PreferenceStore.BooleanPref =
        preferences.booleanPreference("shop_notifications_enabled", true)

    private val _recommendationsLiveData = MutableLiveData<ProductResults>()
    fun recommendationsLiveData(): LiveData<ProductResults> = _recommendationsLiveData
    private val _shopEnabledLiveData = MutableLiveData<Boolean>()
    fun shopEnabledLiveData(): LiveData<Boolean> = _shopEnabledLiveData
    private var cachedResults: ProductResults? = null

    private val searchDelegate = ProductSearchRepository()
    internal val queueProcessor = PublishProcessor.create<Any>()
    /**
     * Posts the current switch state only when the shop key changes, so shopEnabledLiveData holds
     * no value until the first such change.
     */
    private val changeListener = object : PreferenceStore.PreferenceListener {
        override fun onPreferenceChanged(key: String) {
            if (key == PREFERENCE_SHOP_ENABLED) {
                _shopEnabledLiveData.postValue(shopEnabled())
            }
        }
    }

    init {
        preferences.addListener(changeListener)
        // onBackpressureLatest with a prefetch of 1 lets only one search run at a time and keeps
        // just the newest waiting category: if A is being searched while B and C arrive, B is
        // dropped and C is searched next.
        queueProcessor
            .onBackpressureLatest()
            .observeOn(Schedulers.computation(), false, 1)
            .map { text ->
                text as String

                // A failed search becomes the FAILED_SEARCH sentinel instead of propagating,
                // because an error reaching the subscriber would end the subscription and stop all
                // later updates.
                try {
                    val products = searchDelegate.search(
                        RawSearchQuery(
                            text = "_social_commerce_product",
                            allWords = setOf("_social_commerce_product"),
                            terms = setOf("_social_commerce_product"),
                            searchChannel = SearchChannel.shopSdkChannel(),
                            searchProducts = true,
                            searchCategories = setOf(text)
                        )
                    )
                    SearchOutcome(products)
                } catch (e: Exception) {
                    AppLog.errorThrowable(e)
                    // The filter below compares by identity, so only this shared instance is
                    // dropped; a successful outcome whose products are null still passes and
                    // becomes an empty list.
                    FAILED_SEARCH
                }
            }
            .filter { it !== FAILED_SEARCH }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { outcome ->
                    val result = ProductResults(outcome.products?.map { it as Product } ?: listOf())
                    cachedResults = result
                    _recommendationsLiveData.postValue(result)
                    AppLog.verbose("Results: ${result.products.joinToString(separator = ",")}")
                },
                { error: Throwable -> AppLog.errorThrowable(error) }
            )
    }

    fun notificationsEnabled(): Boolean = notificationsEnabledPreference.getValue() ?: true

    fun recommendations(): ProductResults? = cachedResults

    fun shopEnabled(): Boolean = shopEnabledPreference.getValue() ?: true

    fun update(text: String) {
        // shopEnabled() treats a missing value as true, but this check treats an unset preference
        // as off.
        if (!isSupported() || shopEnabledPreference.getValue() != true) return
        AppLog.verbose("Update text=$text")

        BackgroundTasks.launchBackground {
            MochaMlSdk.TextTrendsAnalyzer.detectTrendingCategory(text)?.let { category ->
                queueProcessor.onNext(category)
            }
        }
    }

    fun notificationsEnabled(value: Boolean) {
        notificationsEnabledPreference.setValue(value)
    }

    fun shopEnabled(value: Boolean) {
        shopEnabledPreference.setValue(value)
    }

    fun clickProduct(product: Product) {
        if (!isSupported()) return

        cachedResults?.let {
            // A click on a product that is not in the last cached result is ignored, and so is any
            // click made before a result exists.
            if (!it.products.contains(product)) return

            BackgroundTasks.launchBackground {
                MochaMlSdk.TextTrendsAnalyzer.provideFeedbackOnLastCategory(true)
            }

            productRouter.onProductClick(product, -1)
        }
    }

    private class SearchOutcome(
        val products: List<SearchResult>?
    )

    companion object {

        private const val PREFERENCE_SHOP_ENABLED = "shop_enabled"

        private val FAILED_SEARCH = SearchOutcome(null)

        /**
         * Builds the shop component from the framework component's user session, settings store
         * and search route, then stores it on SdkComponents, so the framework component must
         * already be installed.
         */
        fun installDependencies() {
            val components = SdkComponents
            val sdkFramework = components.frameworkComponent
            components.shopComponent =
                DaggerShopComponent.builder()
                    .build(
                        sdkFramework.userSession,
                        sdkFramework.settingsStore,
                        sdkFramework.searchRoute
                    )
        }

        // Shop recommendations are currently switched off.
        private fun isSupported(): Boolean {
            return false
        }
    }
}
