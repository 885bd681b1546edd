/*
 * Turns the interactor's quick links into list items, keeps the matching links for click handling,
 * and reports analytics. onStart starts collection in the view model's own scope, then requests a
 * refresh and logs the screen view. onItemClicked logs the tap and opens the link. cancel stops
 * collection but leaves the scope usable for a later onStart.
 */
package keyboard.quicklinks

import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.SettingsStore
import com.qualeren.sdk.QuickLink
import app.keyboard.utils.FlowShareHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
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
     * Holds the links shown, in list order (only those toCardItem keeps), so a clicked index finds its link.
     */
    private var quickLinks: List<QuickLink> = listOf()

    private val linksFlow: MutableStateFlow<List<QuickLinksPluginItem>> = MutableStateFlow(listOf())
    val linksState: Flow<List<QuickLinksPluginItem>>
        get() = linksFlow

    private var scope =
        CoroutineScope(
            dispatcher + SupervisorJob(),
        )

    /**
     * Consecutive equal lists are dropped. quickLinks and the emitted items are filtered by the
     * same toCardItem test, so index i in both refers to the same link. For example, links [A, B
     * without a title, C] produce items for A and C, and index 1 opens C.
     */
    private fun loadLinks() {
        FlowShareHelper.shareInScope(
            flow = interactor.scope.distinctUntilChanged().onEach { links ->
                quickLinks = links.filter { it.toCardItem() != null }
                linksFlow.emit(
                    links
                        .mapNotNull(QuickLink::toCardItem),
                )
            },
            scope = scope,
        )
    }

    fun onItemClicked(index: Int) {
        val item = quickLinks[index]
        analytics.setMode(
            AnalyticsEvent.FACTORY.buttonTapped(
                buttonName = item.title.orEmpty(),
                screen = AnalyticsScreen.quicklinksMsgScreen(),
                extra = item.link.url.orEmpty(),
                order = index,
            ),
        )
        interactor.openLink(item)
    }

    fun onStart() {
        loadLinks()
        interactor.clearCache()
        analytics.setMode(
            AnalyticsEvent.FACTORY.screenShown(
                screen = AnalyticsScreen.quicklinksMsgScreen(),
            ),
        )
    }

    fun cancel() {
        scope.coroutineContext.cancelChildren()
    }
}
