/*
 * Turns the current search results, quick links and recent searches into one SearchWidgetState for
 * the search widget. When no search is active, buildState reorders results so a "did you mean"
 * entry for the typed text comes first, wraps them as SearchItem values and inserts a separator
 * after the last result. It then picks a single MonetizationType from connectivity, data-sharing
 * consent, upgrade status, the A/B variant and the ad flags. That choice drives both the
 * quick-links section and the ad flags in the returned state.
 */
package com.qualeren.sdk.search.internal.state

import app.abtest.AbTestVariant
import app.activation.OnboardingPreferences
import com.qualeren.sdk.MochaSdkConfig
import com.qualeren.sdk.SearchResult
import com.qualeren.sdk.SearchResults
import com.qualeren.sdk.Suggestion
import com.qualeren.sdk.adverts.AboveKeyboardAdvert
import com.qualeren.sdk.internal.repository.quicklinks.QuickLinksRepository
import com.qualeren.sdk.search.internal.SearchItem
import com.qualeren.sdk.search.internal.SearchItem.Companion.isResult
import com.qualeren.sdk.search.internal.state.SearchWidgetState.AdsState
import com.qualeren.sdk.search.internal.state.SearchWidgetState.QuickLinksState
import com.qualeren.sdk.ump.ConsentInformation
import app.keyboard.utils.AppLog
import app.network.NetworkObserver
import upgrade.UpgradeCheck

/**
 * Build a search state from injected search results, honoring configuration settings,
 * connection status, and upgrade status.
 */
class SearchStateBuilder internal constructor(
    quickLinksRepository: QuickLinksRepository,
    private val mochaSdkConfig: MochaSdkConfig,
    private val aboveKeyboardAdvert: AboveKeyboardAdvert,
    private val networkObserver: NetworkObserver,
    private val umpConfiguration: ConsentInformation,
    private val upgradeStateProvider: UpgradeCheck,
    private val activationHistory: OnboardingPreferences,
    private val testVariant: AbTestVariant
) {
    /**
     * Read once when the builder is constructed, so later changes to the repository's flag are not
     * seen by this builder.
     */
    private val quickLinks: Boolean = quickLinksRepository.enabled

    // region Quick links

    private fun buildQuickLinksState(
        quickLinkResults: List<SearchResult>,
        results: SearchResults,
        monetization: MonetizationType,
    ): QuickLinksState =
        when (monetization) {
            // Keeps at most the first 18 quick links. The items are filled even when the
            // repository flag is off; only the display mode drops to NONE.
            MonetizationType.QUICK_LINKS -> QuickLinksState(
                wrapSearchResults(quickLinkResults.take(18), results),
                if (quickLinks) QuickLinksState.QuickLinksDisplay.BOTTOM else QuickLinksState.QuickLinksDisplay.NONE,
            )

            else -> QuickLinksState()
        }

    // endregion

    // region Monetization

    private fun isAdmobEnabled() = mochaSdkConfig.admobConfig != null && false

    private fun isNimbusEnabled() = aboveKeyboardAdvert.enabled

    // endregion

    private fun insertSeparator(items: List<SearchItem>) = items.toMutableList().apply {
        // Puts a Placeholder directly after the last result, and only when some item follows it:
        // [Result, Result, X] becomes [Result, Result, Placeholder, X], while [Result, Result] or
        // a list with no results is unchanged.
        val lastResultIndex = items.indexOfLast { it.isResult }
        if (lastResultIndex != -1 && indices.last != lastResultIndex) {
            add(lastResultIndex + 1, SearchItem.Placeholder)
        }
    }

    private fun wrapSearchResults(items: List<SearchResult>, results: SearchResults) =
        items.map { result ->
            SearchItem.Result(
                result = result,
                searchText = results.search.text,
                searchKeywords = results.searchTerms,
            )
        }

    private fun extractSuggestions(results: SearchResults): List<SearchResult> {
        // Yields one Suggestion for the typed text only when the text is non-blank and an equal
        // Suggestion is not already among the results; otherwise it yields an empty list.
        val didYouMeans = results.search.text
            .takeUnless { it.isBlank() }
            ?.let { term -> Suggestion(term).takeUnless { results.results.contains(it) } }
            ?.let { listOf(it) }
            .orEmpty()

        // Orders the echoed term first, then existing suggestions, then all other results, each
        // group in its original order. For example, text "cat" with [R1, Suggestion("cats")] gives
        // [Suggestion("cat"), Suggestion("cats"), R1].
        return didYouMeans +
                results.results.filterIsInstance<Suggestion>() +
                results.results.filterNot { it is Suggestion }
    }

    fun buildState(
        quickLinks: List<SearchResult>,
        searchResults: SearchResults,
        recentSearches: List<String>,
        suppressAdmob: Boolean,
        suppressNimbus: Boolean,
        searchActive: Boolean
    ): SearchWidgetState {
        // While a search is active the chain starts from null, so the list is empty. Otherwise the
        // results are reordered, wrapped and then separated.
        val searchList =
            (if (searchActive) null else searchResults)
                ?.let(::extractSuggestions)
                ?.let { wrapSearchResults(it, searchResults) }
                ?.let(::insertSeparator)
                .orEmpty()

        // Branches are checked top to bottom and the first match wins, so any reason for NONE
        // outranks every ad choice.
        val monetization = when {
            // Showing any result, being offline or lacking accepted third-party data sharing each
            // rule out monetization.
            searchList.isNotEmpty() ||
                !networkObserver.isConnected ||
                !activationHistory.isThirdPartyDataSharingAccepted() -> MonetizationType.NONE

            upgradeStateProvider.isUpgraded() -> MonetizationType.NONE

            testVariant == AbTestVariant.BANNER_ADS_REMOVED -> MonetizationType.NONE

            // Use Nimbus above the keyboard.
            isNimbusEnabled() && !suppressNimbus -> MonetizationType.NIMBUS

            // AdMob native content, unless suppressed.
            isAdmobEnabled() && !suppressAdmob -> MonetizationType.ADMOB

            // If AdMob or Nimbus can't be used, Quick Links are always shown.
            else -> MonetizationType.QUICK_LINKS
        }

        AppLog.debug("monetization=$monetization")

        // showTitle and showResults both follow a non-empty list. Recent searches display only
        // when no search is active and the list is empty, and they are cleared while a search is
        // active. Because a single monetization value is used, at most one ad flag is true.
        return SearchWidgetState(
            searchText = searchResults.search.text,
            showTitle = searchList.isNotEmpty(),
            searchKeywords = searchResults.searchTerms,
            showResults = searchList.isNotEmpty(),
            searchListResults = searchList,
            capListToVisibleArea = true,
            searchListQuickLinks = buildQuickLinksState(quickLinks, searchResults, monetization),
            displayRecentSearches = !searchActive && searchList.isEmpty(),
            recentSearches = if (!searchActive) recentSearches else emptyList(),
            adsState = AdsState(
                showNimbusAds = monetization == MonetizationType.NIMBUS,
                showAdmobAds = monetization == MonetizationType.ADMOB
            )
        )
    }

    /**
     * Exactly one value is chosen per buildState call; it selects between ads, quick links or
     * nothing.
     */
    private enum class MonetizationType {
        // Show AdMob native content
        ADMOB,

        // Show Nimbus content
        NIMBUS,

        // Show Quick Links below the results.
        QUICK_LINKS,

        // Show nothing
        NONE
    }
}
