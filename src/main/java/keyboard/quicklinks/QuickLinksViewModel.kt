package keyboard.quicklinks

import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.SettingsStore
import com.qualeren.sdk.QuickLink
import app.keyboard.utils.FlowShareHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import app.quicklinks.QuickLinksPluginItem

class QuickLinksViewModel(
    dispatcher: CoroutineDispatcher,
    private val interactor: QuickLinksInteractor,
    private val analytics: SettingsStore,
) {
    /**
     * Holds the unfiltered links, including those that toCardItem turns into null.
     */
    private var quickLinks: List<QuickLink> = listOf()

    private val linksFlow: MutableStateFlow<List<QuickLinksPluginItem>> = MutableStateFlow(listOf())
    /**
     * Starts with an empty list until the interactor emits.
     */
    val linksState: Flow<List<QuickLinksPluginItem>>
        get() = linksFlow

    private var scope =
        CoroutineScope(
            dispatcher + SupervisorJob(),
        )

    private fun loadLinks() {
        FlowShareHelper.shareInScope(
            source = interactor.scope.distinctUntilChanged().onEach { links ->
                quickLinks = links
                linksFlow.emit(
                    links
                        .mapNotNull(QuickLink::toCardItem),
                )
            },
            scope = scope,
        )
    }

    fun onItemClicked(index: Int) {
        // The index must lie within quickLinks, or this throws IndexOutOfBoundsException.
        val item = quickLinks[index]
        analytics.setMode(
            AnalyticsEvent.FACTORY.buttonTapped(
                label = item.title.orEmpty(),
                screenName = AnalyticsScreen.quicklinksMsgScreen(),
                screenUrl = item.link.url.orEmpty(),
                index = index,
            ),
        )
        interactor.openLink(item)
    }

    fun onStart() {
        loadLinks()
        // Link collection is started before the cache is cleared.
        interactor.clearCache()
        analytics.setMode(
            AnalyticsEvent.FACTORY.screenViewed(
                screenName = AnalyticsScreen.quicklinksMsgScreen(),
            ),
        )
    }

    fun cancel() {
        scope.coroutineContext.cancel()
    }
}
