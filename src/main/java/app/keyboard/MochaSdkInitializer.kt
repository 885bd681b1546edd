/*
 * Runs one-time SDK startup on the main thread. A flag makes repeat calls return at once. The app
 * container is initialized before the SDK starts, and then both sync status registries are
 * attached. A permanent observer then turns every supported SDK analytic event into an
 * AnalyticsEvent and passes it to the settings store's setMode. Types it doesn't list are dropped.
 * The container's initializers run last.
 */
package app.keyboard

import android.content.Context
import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import app.di.AppContainer
import app.keyboard.utils.assertMainThread
import sync.SyncCallbackRegistry
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.MochaSdkConfig
import com.qualeren.sdk.analytics.AnalyticEvent

object MochaSdkInitializer {

    private var isSdkInitializationSucceeded = false

    @JvmStatic
    fun initialize(context: Context, config: MochaSdkConfig) {
        // The flag is set before any other step, so re-entrant or later calls return at once even
        // if this call throws partway.
        if (isSdkInitializationSucceeded) return
        isSdkInitializationSucceeded = true

        assertMainThread()
        // Only the application context is passed on, so a short-lived Activity or Service context
        // is not handed to the container or the SDK.
        val applicationContext = context.applicationContext

        // AppContainer.instance is read only after this call, and the SDK starts after the
        // container is set up.
        AppContainer.initialize(applicationContext, config)
        MochaSdk.start(applicationContext, config)

        // Both casts throw ClassCastException if a sync status is not a SyncCallbackRegistry.
        val callbackRegistry = AppContainer.instance.syncStatuses()
        (callbackRegistry.primarySyncStatus() as SyncCallbackRegistry).attach()
        (callbackRegistry.secondarySyncStatus() as SyncCallbackRegistry).attach()
        // Captured once and used by the observer below for every event.
        val settings = AppContainer.instance.settingsStore()

        // observeForever keeps this observer for the life of the process, since nothing removes
        // it. LiveData runs it on the main thread and gives it the current value at once if one is
        // already set.
        MochaSdk.Analytics().analyticEventLiveData().observeForever {
            // Click events pass the item's index as order and its link URL as extra where one
            // exists. A quick link with no title is logged with an empty button name. Each
            // RecentSearchEvent subtype has its own branch, and anything unmatched falls to else.
            when (it) {
                is AnalyticEvent.BrandClickEvent -> settings.setMode(
                    AnalyticsEvent.buttonTapped(
                        buttonName = "brandSuggestion",
                        screen = AnalyticsScreen.suggestionBoxBsScreen(),
                        extra = it.brand.link.url,
                        order = it.index,
                    )
                )

                is AnalyticEvent.ProductClickEvent -> settings.setMode(
                    AnalyticsEvent.buttonTapped(
                        buttonName = "productSuggestion",
                        screen = AnalyticsScreen.suggestionBoxPsScreen(),
                        extra = it.product.link.url,
                        order = it.index,
                    )
                )

                is AnalyticEvent.QuickLinkClickEvent -> settings.setMode(
                    AnalyticsEvent.buttonTapped(
                        buttonName = it.quickLink.title ?: "",
                        screen = AnalyticsScreen.quicklinksScreen(),
                        extra = it.quickLink.link.url,
                        order = it.index,
                    )
                )

                is AnalyticEvent.QuickLinksShownEvent -> settings.setMode(
                    AnalyticsEvent.screenShown(AnalyticsScreen.quicklinksScreen())
                )

                is AnalyticEvent.SuggestionBoxShownEvent -> settings.setMode(
                    AnalyticsEvent.screenShown(
                        screen = AnalyticsScreen.suggestionBoxScreen()
                    ).apply {
                        // screen_type records whether personalised search was on when the
                        // suggestion box was shown.
                        putString(
                            "screen_type",
                            if (it.isPersonalisedSearchEnabled) "personalised_search" else "personalised_search_off"
                        )
                    }
                )

                is AnalyticEvent.ProductShareEvent -> settings.setMode(
                    AnalyticsEvent.buttonTapped(
                        buttonName = "productShare",
                        screen = AnalyticsScreen.suggestionBoxScreen(),
                    ),
                )

                is AnalyticEvent.RecentSearchEvent.AllClearedClick -> settings.setMode(
                    AnalyticsEvent.buttonTapped(
                        buttonName = "clear_all",
                        screen = AnalyticsScreen.recentSearchesScreen(),
                    ),
                )

                is AnalyticEvent.RecentSearchEvent.EntryClick -> settings.setMode(
                    AnalyticsEvent.buttonTapped(
                        buttonName = it.entry,
                        screen = AnalyticsScreen.recentSearchesScreen(),
                        order = it.index,
                    )
                )

                is AnalyticEvent.RecentSearchEvent.EntryDelete -> settings.setMode(
                    AnalyticsEvent.buttonTapped(
                        buttonName = "delete",
                        screen = AnalyticsScreen.recentSearchesScreen(),
                        order = it.index,
                    )
                )

                is AnalyticEvent.RecentSearchEvent.AllShown -> settings.setMode(
                    AnalyticsEvent.screenShown(AnalyticsScreen.recentSearchesScreen()),
                )

                is AnalyticEvent.SuggestionClickEvent -> settings.setMode(
                    AnalyticsEvent.buttonTapped(
                        buttonName = it.suggestion,
                        screen = AnalyticsScreen.suggestionBoxSsScreen(),
                        order = it.index,
                    )
                )

                is AnalyticEvent.PersonalisedSearchChangedEvent -> settings.setMode(
                    AnalyticsEvent.buttonTapped(
                        buttonName = "personalised_search",
                        screen = AnalyticsScreen.suggestionBoxScreen(),
                        extra = when (it.enabled) {
                            // Any value other than true, including false, is logged as OFF.
                            true -> "ON"
                            else -> "OFF"
                        },
                    ),
                )

                is AnalyticEvent.PersonalisedSearchShowInfoPressedEvent -> settings.setMode(
                    AnalyticsEvent.buttonTapped(
                        buttonName = "personalised_search_info_opened",
                        screen = AnalyticsScreen.suggestionBoxScreen(),
                    ),
                )

                is AnalyticEvent.PersonalisedSearchCloseInfoPressedEvent -> settings.setMode(
                    AnalyticsEvent.buttonTapped(
                        buttonName = "personalised_search_info_closed",
                        screen = AnalyticsScreen.suggestionBoxScreen(),
                    ),
                )

                else -> Unit
            }
        }

        // Runs in the container's order, after the SDK has started and the observer is registered.
        AppContainer.instance.initializers().forEach {
            it.onCreate()
        }
    }
}
