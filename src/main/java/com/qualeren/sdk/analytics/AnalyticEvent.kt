package com.qualeren.sdk.analytics

import androidx.annotation.Keep
import com.qualeren.sdk.Brand
import com.qualeren.sdk.Product
import com.qualeren.sdk.QuickLink

// The @Keep annotation prevents the marked class and all its class members from being
// renamed, removed, or obfuscated.
@Keep
/**
 * Base interface for custom analytic events.
 */
public sealed interface AnalyticEvent {
    /**
     * Unlike the other events with fields, this is a plain class rather than a data class, so two
     * instances are equal only if they are the same object, and toString does not list the flag.
     * The flag records whether personalised search was on when the box was shown.
     */
    @Keep
    /**
     * Analytic event emitted when the suggestion box is shown.
     */
    public class SuggestionBoxShownEvent(
        public val isPersonalisedSearchEnabled: Boolean
    ) : AnalyticEvent

    /**
     * Analytic event emitted when the user clicks on a suggestion.
     *
     * @property index Index of the suggestion which was clicked.
     * @property suggestion Label of the suggestion which was clicked.
     */
    @Keep
    public data class SuggestionClickEvent(
        val suggestion: String,
        val index: Int
    ) : AnalyticEvent

    /**
     * Analytic event emitted when the user clicks on one of the product cards.
     *
     * @property index Index of the product card which was clicked.
     * @property product The [Product] card which was clicked.
     */
    @Keep
    public data class ProductClickEvent(
        val product: Product,
        val index: Int
    ) : AnalyticEvent

    /**
     * Analytic event emitted when the user shares a product card.
     *
     * @property product [Product] which the user shared.
     */
    @Keep
    public data class ProductShareEvent(
        val product: Product
    ) : AnalyticEvent

    /**
     * Analytic event emitted when the user clicks on one of the brands.
     *
     * @property index Index of the [Brand] which was clicked.
     * @property brand [Brand] which was clicked.
     */
    @Keep
    public data class BrandClickEvent(
        val brand: Brand,
        val index: Int
    ) : AnalyticEvent

    /**
     * Analytic event emitted when the user clicks on one of the quick links.
     *
     * @property index Index of the quick link which was clicked.
     * @property quickLink The [QuickLink] which was clicked.
     */
    @Keep
    public data class QuickLinkClickEvent(
        val quickLink: QuickLink,
        val index: Int
    ) : AnalyticEvent

    /**
     * Analytic event emitted when the quick links are shown.
     */
    @Keep
    public object QuickLinksShownEvent : AnalyticEvent

    /**
     * Analytic event emitted when the user changes the personalised search state.
     *
     * @property enabled Current enable/disable state.
     */
    @Keep
    public data class PersonalisedSearchChangedEvent(
        val enabled: Boolean
    ) : AnalyticEvent

    /**
     * Analytic event emitted when the user presses on the show info button in the personalised
     * search onboarding.
     */
    @Keep
    public object PersonalisedSearchShowInfoPressedEvent : AnalyticEvent

    /**
     * Analytic event emitted when the user presses on the close info button in the personalised
     * search onboarding.
     */
    @Keep
    public object PersonalisedSearchCloseInfoPressedEvent : AnalyticEvent

    /**
     * Being sealed and nested, this groups the recent-search events so an exhaustive when over
     * AnalyticEvent can handle all of them in one RecentSearchEvent branch or match each subtype
     * on its own. Adding a subtype here or at the outer level forces every exhaustive when over
     * these types to add a branch. Its members are still AnalyticEvent instances, so anything that
     * accepts an AnalyticEvent accepts them too.
     */
    public sealed interface RecentSearchEvent : AnalyticEvent {
        /**
         * Analytic event emitted when the user clicks on a recent search entry.
         *
         * @property index Index of the recent search entry which was clicked.
         * @property entry Label of the recent search entry which was clicked.
         */
        @Keep
        public data class EntryClick(
            val index: Int,
            val entry: String
        ) : RecentSearchEvent

        /**
         * Analytic event emitted when the user deletes a recent search entry.
         *
         * @property index Index of the deleted recent search entry.
         */
        @Keep
        public data class EntryDelete(
            val index: Int
        ) : RecentSearchEvent

        /**
         * Analytic event emitted when the user presses on the clear all recent search entries button.
         */
        @Keep
        public object AllClearedClick : RecentSearchEvent

        /**
         * Analytic event emitted when all recent search entries are shown.
         */
        @Keep
        public object AllShown : RecentSearchEvent
    }
}
