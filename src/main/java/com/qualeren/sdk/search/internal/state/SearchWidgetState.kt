package com.qualeren.sdk.search.internal.state

import com.qualeren.sdk.search.internal.SearchItem

/**
 * State for the SearchWidget
 */
data class SearchWidgetState(
    val searchText: String = "",
    val showTitle: Boolean = false,
    val searchKeywords: Set<String> = emptySet(),

    val showResults: Boolean = false,
    val searchListResults: List<SearchItem> = emptyList(),
    val capListToVisibleArea: Boolean = false,
    val searchListQuickLinks: QuickLinksState = QuickLinksState(),

    val displayRecentSearches: Boolean = false,
    val recentSearches: List<String> = emptyList(),

    val adsState: AdsState = AdsState(),
) {
    /**
     * Quick links that accompany the results. By default there are no items and the display is
     * NONE.
     */
    data class QuickLinksState(
        val items: List<SearchItem> = emptyList(),
        val display: QuickLinksDisplay = QuickLinksDisplay.NONE,
    ) {
        /**
         * Enum representing the configuration of the Quick Links section
         */
        enum class QuickLinksDisplay {
            // Do not show quick links.
            NONE,

            // Display the quick links at the bottom.
            BOTTOM,
        }
    }

    /**
     * SearchStateBuilder sets at most one of these flags, because both come from a single
     * monetization choice.
     */
    data class AdsState(
        val showNimbusAds: Boolean = false,
        val showAdmobAds: Boolean = false,
    )
}
