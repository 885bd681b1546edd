/*
 * Backs a search UI. It exposes flows of recent searches, quick-link suggestions and filtered
 * search results, and turns user actions such as clicks, deletions, toggles and submits into
 * recent-search store writes, preference updates and calls to routers held by searchHub.
 * Suspending store work is launched in one supervised scope through launchInScope, so onCleared
 * can cancel whatever is still running. Two preference values drive state: the search-on flag,
 * mirrored into searchActive, and the search-info flag read by isRecentsEnabled. Submitted queries
 * are recorded as recents only after observeSubmitPressed has been called.
 */
package com.qualeren.sdk.search.internal.vm

import androidx.lifecycle.asFlow
import com.qualeren.sdk.Brand
import com.qualeren.sdk.Product
import com.qualeren.sdk.QuickLink
import com.qualeren.sdk.SearchChannel
import com.qualeren.sdk.SearchResults
import com.qualeren.sdk.events.Event
import com.qualeren.sdk.events.SdkQuickLinksShownEvent
import com.qualeren.sdk.events.SdkResultsShownEvent
import com.qualeren.sdk.internal.SdkUtils
import com.qualeren.sdk.internal.framework.data.ClientConfigRepository
import com.qualeren.sdk.internal.framework.data.PreferenceStore
import com.qualeren.sdk.internal.repository.qa.Capturable
import com.qualeren.sdk.internal.repository.qa.QaRepository
import com.qualeren.sdk.search.internal.recents.RecentSearchStore
import app.keyboard.utils.CoroutineLauncher
import app.keyboard.utils.FlowShareHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.distinctUntilChanged

internal class SearchViewModel(
    private val recentSearchStorage: RecentSearchStore,
    private val onSubmitPressedObserver: Flow<String>,
    private val dispatcher: CoroutineDispatcher,
    private val preferences: PreferenceStore,
    private val configResolver: ClientConfigRepository,
) {
    /**
     * The SupervisorJob keeps one failed launch from cancelling the other coroutines in this
     * scope. onCleared cancels the coroutines in this scope; the scope is reused on the next attach.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    private val searchHub = SearchDependencies()

    /**
     * Seeded from preferences once, at construction. After that, setSearchActive writes the
     * preference and this value together, so the two stay equal.
     */
    private val searchActive = MutableStateFlow(isSearchActive())
    /**
     * Consecutive equal quick-link lists are dropped, so collectors see a new emission only when
     * the list actually changes.
     */
    private val suggestionsFlow = searchHub.quickLinksRepository.liveQuickLinks.asFlow().distinctUntilChanged()

    // Only error-free results of the default channel are passed on
    private val filteredResultsFlow = searchHub.searchRepository.results.asFlow().distinctUntilChanged()
        .filter { results ->
            val hasError = results.error != null
            // Results are dropped when their channel is anything other than
            // SearchChannel.defaultChannel().
            val notAppSearch = results.search.channel != SearchChannel.defaultChannel()
            !hasError && !notAppSearch
        }

    /**
     * Work launched here lives in scope, so onCleared cancels it if it is still running. A failure
     * in one block leaves the other blocks running.
     */
    private fun launchInScope(block: suspend () -> Unit) {
        with(CoroutineLauncher) { scope.launch(dispatcher) { block() } }
    }

    private fun setRecentsVisible(visible: Boolean) {
        preferences.setPrivateSearchInfo(visible)
    }

    private fun setSearchActive(active: Boolean) {
        preferences.setPrivateSearchOn(active)
        searchActive.value = active
    }

    private fun saveRecentSearch(query: String) {
        launchInScope { recentSearchStorage.addRecent(query) }
    }

    /**
     * The position is read before addRecent, so analytics gets the entry's index in the list as it
     * stood; indexOf gives -1 when the entry is not present. The search is then opened for the
     * same text.
     */
    fun removeRecentSearch(entry: String) {
        launchInScope {
            val position = recentSearchStorage.getRecents().indexOf(entry)
            searchHub.analyticsRouter.onEntryClick(position, entry)
            recentSearchStorage.addRecent(entry)
            searchHub.recentSearchRouter.openSearch(entry)
        }
    }

    /**
     * Same ordering as above: the index, or -1, is taken before removal, because after
     * removeRecentWithQuery the entry may no longer be found.
     */
    fun deleteRecentSearch(entry: String) {
        launchInScope {
            val position = recentSearchStorage.getRecents().indexOf(entry)
            searchHub.analyticsRouter.onEntryDelete(position)
            recentSearchStorage.removeRecentWithQuery(entry)
        }
    }

    fun reloadRecents() {
        searchHub.analyticsRouter.onAllShown()
    }

    fun dismissRecents() {
        setRecentsVisible(false)
        searchHub.personalisedSearchRouter.onCloseInfoPressed()
    }

    fun onResultsShown() {
        searchHub.analyticsRouter.onSuggestionBoxShown(true)
        trackEvent(SdkResultsShownEvent())
    }

    fun requestQa(type: QaRepository.DumpType) {
        searchHub.qaRepository.request(type)
    }

    fun captureQa(type: QaRepository.DumpType, capturable: Capturable) {
        searchHub.qaRepository.capture(type, capturable)
    }

    /**
     * Refreshes quick links first, then hands the submit flow to FlowShareHelper in scope. Each
     * submitted query is saved as a recent through saveRecentSearch as the flow is collected.
     */
    fun observeSubmitPressed() {
        searchHub.quickLinksRepository.refreshQuickLinks()
        FlowShareHelper.shareInScope(
            onSubmitPressedObserver
                .onEach { saveRecentSearch(it) },
            scope,
        )
    }

    /**
     * cancelChildren leaves the SupervisorJob itself active, so launches made after this call
     * still run.
     */
    fun onCleared() {
        scope.coroutineContext.cancelChildren()
    }

    fun isRecentsEnabled(): Boolean = preferences.getPrivateSearchInfo()

    /**
     * onStart emits the stored list first, so a new collector gets the current recents at once
     * instead of waiting for the source to change.
     */
    fun getRecentsFlow(): Flow<List<String>> = recentSearchStorage.getRecentsSource().onStart {
        emit(recentSearchStorage.getRecents())
    }
    fun getSuggestionsFlow(): Flow<List<QuickLink>> = suggestionsFlow
    fun getResultsFlow(): Flow<SearchResults> = filteredResultsFlow

    fun formatSuggestion(suggestion: String): String? =
        searchHub.suggestionRouter.buildUrl(suggestion)

    suspend fun hasRecentSearches(): Boolean = recentSearchStorage.getRecents().isNotEmpty()

    fun isSearchEnabled(): Boolean = searchHub.personalisedSearchRouter.isEnabled()

    /**
     * When the client config has no searchConfig, the answer falls back to true.
     */
    fun isSuggestionsEnabled(): Boolean =
        configResolver.getConfig().searchConfig?.searchEnabled ?: true

    fun isSearchActive(): Boolean = preferences.getPrivateSearchOn()

    fun getSearchActiveState(): MutableStateFlow<Boolean> = searchActive

    fun trackEvent(event: Event) {
        SdkUtils.eventsSdk.trackEvent(event)
    }

    fun clearAllRecents() {
        launchInScope {
            // Analytics is notified before the store is emptied.
            searchHub.analyticsRouter.onAllCleared()
            recentSearchStorage.clearRecents()
        }
    }

    fun onBrandClicked(brand: Brand, position: Int, collection: Collection<*>) {
        launchInScope {
            // A null shortName records no recent, but the click is still routed.
            brand.shortName?.let { recentSearchStorage.addRecent(it) }
            searchHub.brandRouter.onBrandClick(brand, position, collection as Collection<String>)
        }
    }

    fun onProductClicked(product: Product, position: Int) {
        launchInScope {
            // As with brands, a missing shortName records no recent, and routing happens
            // regardless.
            product.shortName?.let { recentSearchStorage.addRecent(it) }
            searchHub.productRouter.onProductClick(product, position)
        }
    }

    fun onQuickLinkClicked(quickLink: QuickLink, position: Int) {
        searchHub.quickLinkRouter.onQuickLinkClick(quickLink, position)
    }

    fun onSuggestionClicked(suggestion: String, position: Int) {
        launchInScope {
            // The suggestion is stored as a recent before the router handles the click.
            recentSearchStorage.addRecent(suggestion)
            searchHub.suggestionRouter.onSuggestionClick(suggestion, position)
        }
    }

    fun onBrandDismissed(brand: Brand) {
        searchHub.brandRouter.onBrandView(brand)
    }

    fun onProductDismissed(product: Product) {
        searchHub.productRouter.onProductView(product)
    }

    fun onQuickLinkDismissed(quickLink: QuickLink) {
        searchHub.quickLinkRouter.onQuickLinkView(quickLink)
    }

    fun onSearchToggled(enabled: Boolean) {
        setSearchActive(!enabled)
        searchHub.personalisedSearchRouter.onPersonalisedSearchChanged(enabled)
    }

    /**
     * Writes true to the preference that isRecentsEnabled reads; dismissRecents writes false to
     * the same preference.
     */
    fun showRecents() {
        setRecentsVisible(true)
        searchHub.personalisedSearchRouter.onShowInfoPressed()
    }

    fun onQuickLinksShown() {
        searchHub.analyticsRouter.refresh()
        trackEvent(SdkQuickLinksShownEvent())
    }
}
