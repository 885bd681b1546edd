/*
 * Picks one of three banner plugins (Nimbus, AdMob, quick links) to show above the keyboard
 * toolbar, or none, and shows or hides it. Every trigger leads to updateActiveView: lifecycle
 * callbacks, navigator state changes, network Available events and a FAILED status from the active
 * plugin. updateActiveView calls pickView and then either showView or scheduleHide. activeView,
 * currentView and activeJob are shared across these paths. onStart must run first to register the
 * listener and start network observation, and onStop cancels the scope's coroutines and hides the
 * banner.
 */
package app.ui.banner

import android.content.Context
import android.view.View
import app.abtest.AbTestVariant
import app.activation.OnboardingPreferences
import ads2.AdPresenter as AdmobPluginViewProvider
import app.ads.NimbusAdPresenter
import app.chat.ui.ChatScreen
import app.keyboard.Editor
import app.keyboard.KeyboardLifecycleListener
import app.keyboard.ViewsHandler
import app.keyboard.utils.AppLog
import app.keyboard.utils.FlowShareHelper
import app.keyboard.utils.isPortrait
import app.network.NetworkObserver
import app.network.eventFlow
import com.qualeren.keyboard.framework.KeyboardHost
import com.qualeren.sdk.KeyboardContext
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.internal.SdkComponents
import keyboard.SuggestionSource
import keyboard.quicklinks.QuickLinksPanel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach
import upgrade.UpgradeCheck

class AdBannerController(private val editor: Editor,
                         private val viewsHandler: ViewsHandler,
                         private val context: Context,
                         private val navigator: KeyboardHost,
                         private val networkObserver: NetworkObserver,
                         private val activationHistory: OnboardingPreferences,
                         admobProvider: AdmobPluginViewProvider,
                         quickLinksProvider: QuickLinksPanel,
                         nimbusProvider: NimbusAdPresenter,
                         private val testVariant: AbTestVariant
            ) : KeyboardLifecycleListener, KeyboardHost.StateListener, SuggestionSource {

    private val admobProvider: AdmobPluginViewProvider = admobProvider
    private val quickLinksProvider: QuickLinksPanel = quickLinksProvider
    private val nimbusProvider: NimbusAdPresenter = nimbusProvider
    /**
     * hide destroys every plugin in this list, not only the active one.
     */
    private val plugins: List<PluginView> = listOf(admobProvider, quickLinksProvider, nimbusProvider)
    /**
     * The plugin chosen by the last pickView call. It is set even when the banner ends up hidden,
     * so failure and network callbacks target it.
     */
    private var activeView: PluginView? = null
    /**
     * The view this controller itself added above the toolbar. hide compares it with the toolbar
     * view so it never clears a view it did not add.
     */
    private var currentView: View? = null
    private val scope: CoroutineScope = MainScope()
    /**
     * The failure-observing collector. observeViewFailure replaces it and hide cancels it.
     */
    private var activeJob: Job? = null
    /**
     * Read fresh from SdkComponents on each access, so the upgrade state is never cached here.
     */
    private val userSettings: UpgradeCheck
        get() = SdkComponents.removeAdsComponent.upgradeCheck

    /**
     * Removes the banner only if it is still the toolbar view, then destroys all plugins and stops
     * failure observation.
     */
    private fun hide() {
        val currentView = currentView
        val viewAboveToolbar = viewsHandler.viewAboveToolbar
        AppLog.info("hide currentView=$currentView viewAboveToolbar=$viewAboveToolbar")
        val above = viewsHandler.viewAboveToolbar
        if (currentView == above) {
            viewsHandler.clearViewAboveToolbar()
        }
        this.currentView = null

        plugins.forEach {
            it.destroy()
        }

        activeJob?.cancel()
    }

    private fun scheduleHide() {
        // delay hiding view in chat mode to avoid blipping banner and resize chat
        when (navigator.config) {
            is ChatScreen -> viewsHandler.postDelayed(CHAT_EXIT_DELAY, ::hide)
            else -> hide()
        }
    }

    /**
     * Cancels the previous job first, so only one failure observer exists. When activeView is null
     * the chain yields null and no job runs. On FAILED, updateActiveView re-picks. pickView skips
     * a failed Nimbus or AdMob, so a failed Nimbus falls through to AdMob if AdMob is enabled.
     */
    private fun observeViewFailure() {
        activeJob?.cancel()
        val job =
            activeView?.status
                ?.filter { it == PluginView.Status.FAILED }   // filter failures
                ?.onEach {
                    AppLog.info("$activeView failed. updating active plugin...")
                    updateActiveView()
                }   // discard and update active view
                ?.let { FlowShareHelper.shareInScope(it, scope) }
        activeJob = job
    }

    // re-evaluates the active view each time the network becomes available
    private fun observeNetwork() {
        AppLog.info("observe network")
        FlowShareHelper.shareInScope(
            networkObserver.events.eventFlow()
                .filterIsInstance<NetworkObserver.Event.Available>()    // filter events on Available
                .onEach {
                    AppLog.info("network available")
                    // Runs on the plugin active before re-evaluation, which may then replace it.
                    activeView?.onNetworkAvailable()

                    updateActiveView()
                },   // discard and update active view
            scope
        )
    }

    /**
     * The hard gates come first: the ads-removed variant, no connection and no data-sharing
     * consent each return null. Otherwise a priority order applies. Each createKeyboardContext
     * call builds a new context from the current editorInfo.
     */
    private fun pickView(): PluginView? {
        if (testVariant == AbTestVariant.BANNER_ADS_REMOVED) {
            AppLog.debug("test variant without ads. not picking any view.")
            return null
        }

        if (!networkObserver.isConnected) {
            AppLog.debug("network unavailable. not picking any view.")
            return null
        }

        // 3rd party data sharing must be accepted to see any view
        if (!activationHistory.isThirdPartyDataSharingAccepted()) {
            AppLog.debug("3rd party data sharing not given. not picking any view.")
            return null
        }

        val enableAdmob = admobProvider.isEnabledFor(createKeyboardContext())
        val admobFailed = admobProvider.status.value == PluginView.Status.FAILED
        val showInHighConfidence = quickLinksProvider.isMessagingContext(createKeyboardContext())
        val enableNimbus = nimbusProvider.isEnabledFor(createKeyboardContext())
        val nimbusFailed = nimbusProvider.status.value == PluginView.Status.FAILED

        return when {
            // An upgraded user in a messaging context gets nothing, even if Nimbus is enabled. An
            // upgraded user outside a messaging context still falls through to Nimbus or AdMob.
            userSettings.isUpgraded() && showInHighConfidence -> null
            enableNimbus && !nimbusFailed -> nimbusProvider
            enableAdmob && !admobFailed -> admobProvider
            showInHighConfidence -> quickLinksProvider
            else -> null
        }
    }


    /**
     * Used both for plugin eligibility in pickView and for the BROWSER check in updateActiveView.
     */
    private fun createKeyboardContext(): KeyboardContext {
        return MochaSdk.Search().updateEditorInfo(editor.editorInfo)
    }

    /**
     * Returns early when the toolbar already holds the active plugin's view, which avoids
     * re-adding it and restarting observation.
     */
    private fun showView() {
        AppLog.info("show")

        val viewAboveToolbarParent = viewsHandler.viewAboveToolbar
        if (viewAboveToolbarParent != null) {
            val currentViewParent = activeView?.view
            if (viewAboveToolbarParent == currentViewParent) {
                return
            }
        }

        when (activeView?.view) {
            // The view is created lazily, only when the plugin has none yet.
            null -> activeView?.createView()
            else -> {}
        }

        // The view is added only when it has no parent. If it is already parented elsewhere,
        // currentView keeps its old value.
        if (activeView?.view?.parent == null) {
            currentView = activeView
                ?.run {
                    view
                        ?.also {
                            viewsHandler.addViewAboveToolbar(it, true)
                        }
                }
        }

        // Restarted after every show, so it follows the newly active plugin.
        observeViewFailure()
        activeView?.onShown()
    }

    /**
     * activeView is replaced before the show or hide decision. The banner shows only in portrait,
     * with the navigator disabled, outside a browser context and with a non-null pick. For
     * example, landscape with Nimbus picked still schedules a hide.
     */
    private fun updateActiveView() {

        val newPlugin = pickView()
        AppLog.info("updateActiveViewProvider:\n\tactive=$activeView\n\tnew=$newPlugin")
        activeView = newPlugin

        val isPortrait = context.isPortrait()
        val hasBottomSheet = navigator.isEnabled
        val showActiveView = isPortrait && !hasBottomSheet && createKeyboardContext() != KeyboardContext.BROWSER && activeView != null
        if (showActiveView) showView() else scheduleHide()
    }

    /**
     * The isEnabled argument is unused, and updateActiveView reads navigator.isEnabled itself.
     */
    override fun onStateChanged(isEnabled: Boolean) {
        updateActiveView()
    }

    override fun onCreate() {
        super.onCreate()
    }

    /**
     * Hides first, so the old banner is removed and the plugins destroyed before re-picking.
     */
    override fun onReset() {
        hide()
        updateActiveView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Observation runs in scope until onStop cancels its children.
     */
    override fun onStart() {
        navigator.addListener(this)
        observeNetwork()
    }

    /**
     * Cancelling first stops the network and failure collectors before the listener is removed and
     * the banner hidden.
     */
    override fun onStop() {
        scope.coroutineContext.cancelChildren()
        navigator.removeListener(this)

        hide()
    }

    override fun onResume() {
        updateActiveView()
    }

    override fun onAttach() {
        super.onAttach()
    }

    companion object {
        /**
         * The delay passed to postDelayed before hide runs in ChatScreen.
         */
        private const val CHAT_EXIT_DELAY = 300L
    }
}
