/*
 * Public analytics facade that merges the SDK's internal router streams into one LiveData of
 * AnalyticEvent and forwards host-reported clicks and impressions back to those routers. The
 * companion's initialise builds the analytics Dagger component from members of the already-set
 * frameworkComponent, so the framework must be set up before it is called. At construction, each
 * router stream gets its own observer, and every observer funnels into postEvent, which
 * republishes the event on the single public stream. finalize removes exactly the observers that
 * init registered.
 */
package com.qualeren.sdk.analytics

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.keyboard.utils.AppLog
import com.qualeren.sdk.Brand
import com.qualeren.sdk.Product
import com.qualeren.sdk.QuickLink
import com.qualeren.sdk.analytics.di.DaggerAnalyticsComponent
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.route.BrandRouter
import com.qualeren.sdk.internal.framework.route.PersonalisedSearchEvents
import com.qualeren.sdk.internal.framework.route.ProductRouter
import com.qualeren.sdk.internal.framework.route.QuickLinkRouter
import com.qualeren.sdk.internal.framework.route.RecentSearchController
import com.qualeren.sdk.internal.framework.route.SuggestionRouter

@Keep
class MochaAnalyticsSdk internal constructor(
    private val analyticsRouter: RecentSearchController,
    private val brandRouter: BrandRouter,
    private val productRouter: ProductRouter,
    private val quickLinkRouter: QuickLinkRouter,
    private val suggestionRouter: SuggestionRouter,
    private val personalisedSearchRouter: PersonalisedSearchEvents
) {

    /**
     * initialise stores its result on the shared SdkComponents instance, so calling it again
     * replaces the earlier analytics component.
     */
    companion object {
        fun initialise() {
            with (SdkComponents.instance) {
                analyticsComponent = DaggerAnalyticsComponent.builder().create(
                    frameworkComponent.routeRegistry,
                    frameworkComponent.routeComponent,
                    frameworkComponent.searchRoute,
                    frameworkComponent.featureRouter,
                    frameworkComponent.navigationRouter,
                    frameworkComponent.personalisedSearchEvents
                )
            }
        }
    }

    /**
     * This is held as read-only LiveData so the accessor cannot leak a mutable type. Its backing
     * object is a MutableLiveData, which postEvent relies on when it casts it.
     */
    private val analyticEventLiveData: LiveData<AnalyticEvent> = MutableLiveData<AnalyticEvent>()

    /**
     * The Boolean is ignored, so every emission, false included, posts the same
     * QuickLinksShownEvent.
     */
    private val quickLinksShownObserver = Observer<Boolean> {
        postEvent(AnalyticEvent.QuickLinksShownEvent)
    }
    /**
     * Unlike the quick-links observer, this one forwards the visibility flag inside the event.
     */
    private val suggestionBoxShownObserver = Observer<Boolean> {
        postEvent(AnalyticEvent.SuggestionBoxShownEvent(it))
    }
    private val brandClickObserver = Observer<AnalyticEvent.BrandClickEvent> {
        postEvent(it)
    }
    private val productClickObserver = Observer<AnalyticEvent.ProductClickEvent> {
        postEvent(it)
    }
    private val productShareObserver = Observer<AnalyticEvent.ProductShareEvent> {
        postEvent(it)
    }
    private val quickLinkClickObserver = Observer<AnalyticEvent.QuickLinkClickEvent> {
        postEvent(it)
    }
    private val suggestionClickObserver = Observer<AnalyticEvent.SuggestionClickEvent> {
        postEvent(it)
    }
    private val recentSearchEventObserver = Observer<AnalyticEvent.RecentSearchEvent> {
        postEvent(it)
    }
    private val personalisedSearchChangedObserver = Observer<AnalyticEvent.PersonalisedSearchChangedEvent> {
        postEvent(it)
    }
    private val personalisedSearchCloseObserver = Observer<AnalyticEvent.PersonalisedSearchCloseInfoPressedEvent> {
        postEvent(it)
    }
    private val personalisedSearchShowFeedbackObserver = Observer<AnalyticEvent.PersonalisedSearchShowInfoPressedEvent> {
        postEvent(it)
    }

    /**
     * This block follows the field declarations because Kotlin initialises in declaration order.
     * Moving it up would register observers that are still null. observeForever also delivers any
     * value a source already holds, so events can be posted during construction.
     */
    init {
        analyticsRouter.quickLinks.observeForever(quickLinksShownObserver)
        analyticsRouter.SuggestionBoxObservable().observeForever(suggestionBoxShownObserver)
        analyticsRouter.EntriesObservable().observeForever(recentSearchEventObserver)

        brandRouter.brandClicks.observeForever(brandClickObserver)

        productRouter.productClicks.observeForever(productClickObserver)
        productRouter.productDetails.observeForever(productShareObserver)

        quickLinkRouter.quickLinkClicks.observeForever(quickLinkClickObserver)

        suggestionRouter.suggestionClicks.observeForever(suggestionClickObserver)

        personalisedSearchRouter.changedSignal.observeForever(personalisedSearchChangedObserver)
        personalisedSearchRouter.closeInfoSignal.observeForever(personalisedSearchCloseObserver)
        personalisedSearchRouter.showInfoSignal.observeForever(personalisedSearchShowFeedbackObserver)
    }

    /**
     * Using value rather than postValue dispatches each event synchronously, so events arriving
     * back to back are all delivered instead of being coalesced. LiveData requires this setter to
     * run on the main thread, which is where observer callbacks run.
     */
    private fun postEvent(event: AnalyticEvent) {
        (analyticEventLiveData as MutableLiveData<AnalyticEvent>).value = event
        AppLog.debug("postEvent: $event")
    }

    fun analyticEventLiveData(): LiveData<AnalyticEvent> {
        return analyticEventLiveData
    }

    /**
     * This mirrors the registrations in init one for one. Any stream added there needs a matching
     * removal here.
     */
    protected fun finalize() {
        analyticsRouter.quickLinks.removeObserver(quickLinksShownObserver)
        analyticsRouter.SuggestionBoxObservable().removeObserver(suggestionBoxShownObserver)
        analyticsRouter.EntriesObservable().removeObserver(recentSearchEventObserver)

        brandRouter.brandClicks.removeObserver(brandClickObserver)

        productRouter.productClicks.removeObserver(productClickObserver)
        productRouter.productDetails.removeObserver(productShareObserver)

        quickLinkRouter.quickLinkClicks.removeObserver(quickLinkClickObserver)

        suggestionRouter.suggestionClicks.removeObserver(suggestionClickObserver)

        with (personalisedSearchRouter) {
            changedSignal.removeObserver(personalisedSearchChangedObserver)
            closeInfoSignal.removeObserver(personalisedSearchCloseObserver)
            showInfoSignal.removeObserver(personalisedSearchShowFeedbackObserver)
        }
    }

    // Brand
    fun onClick(brand: Brand) {
        // The click overloads all pass the same fixed -1 second argument, while the impression
        // calls take only the item.
        brandRouter.onBrandClick(brand, -1)
    }
    fun onImpression(brand: Brand) {
        brandRouter.onBrandView(brand)
    }

    // Product
    fun onClick(product: Product) {
        productRouter.onProductClick(product, -1)
    }
    fun onImpression(product: Product) {
        productRouter.onProductView(product)
    }

    // Quick Link
    fun onClick(quickLink: QuickLink) {
        quickLinkRouter.onQuickLinkClick(quickLink, -1)
    }
    fun onImpression(quickLink: QuickLink) {
        quickLinkRouter.onQuickLinkView(quickLink)
    }
}
