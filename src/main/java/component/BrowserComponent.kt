package component

import android.content.Context
import app.analytics.search.SearchAnalyticsTracker
import app.browser.BrowserScreen
import app.browser.BrowserStyles
import app.browser.BrowserToolbarBinder
import app.browser.BrowserWebViewInjector
import app.browser.FragmentInjector
import app.browser.PopupListenerSet
import app.browser.StyledTextView
import app.browser3.KeyboardHandler
import app.di.AppContainer
import app.di.ImeServiceFactory
import app.keyboard.ActionButton
import app.keyboard.KeyboardComponents
import app.keyboard.KeysHandler
import app.keyboard.ViewsHandler
import com.jalbedor.browser.R
import com.jalbedor.browser.presentation.screen.BrowserToolbarView
import com.jalbedor.browser.presentation.screen.BrowserWebView
import com.qualeren.keyboard.framework.MochaIME
import com.qualeren.sdk.MochaSdk
import kotlinx.coroutines.MainScope

/**
 * The in-keyboard browser of one input method service: its toolbar button, the browser screen,
 * and what the browser views are injected with. The service the browser is created for (the
 * KeyboardComponents handed to toolbar buttons) also routes the keyboard into the web page: it is
 * the KeysHandler and the KeyboardHandler.
 */
class BrowserComponent private constructor(private val components: KeyboardComponents) {

    private val app: AppContainer
        get() = AppContainer.instance

    private val keyboardHandler: KeyboardHandler
        get() = components as KeyboardHandler

    private val mainScope = MainScope()

    @get:JvmName("popupListeners")
    internal val popupListeners = PopupListenerSet()

    private val screen: BrowserScreen by lazy {
        BrowserScreen(
            app.getContext(),
            browserStyles(app.getContext()),
            components.viewsHandler(),
            ImeServiceFactory.provideImeService(components as MochaIME),
            components as KeysHandler,
            popupListeners,
        )
    }

    /**
     * The browser's toolbar button: opens the browser on the search home page.
     */
    val actionButton: ActionButton = object : ActionButton() {
        init {
            badgeCount = R.drawable.ic_browser
            badgeLimit = R.string.browser_title
            label = "browser"
        }

        override fun performClick() {
            launcher().open(MochaSdk.Config().getIkbSearchUrlFormat() ?: "https://www.google.com/")
        }
    }

    private fun browserStyles(context: Context) = BrowserStyles(app.themeRepository(), context)

    fun viewsHandler(): ViewsHandler = components.viewsHandler()

    fun inject(view: StyledTextView) {
        FragmentInjector.injectDelegate(view, browserStyles(view.context))
    }

    fun injectBrowserToolbarView(view: BrowserToolbarView) {
        BrowserToolbarBinder.injectPresenter(view, keyboardHandler)
    }

    fun injectBrowserWebView(view: BrowserWebView) {
        BrowserWebViewInjector.injectPresenter(view, keyboardHandler)
        BrowserWebViewInjector.injectNavigator(view, SearchAnalyticsTracker(app.settingsStore()))
        BrowserWebViewInjector.injectResolver(view, mainScope)
    }

    /**
     * Opens a page in the in-keyboard browser.
     */
    fun launcher(): Launcher = Launcher { url -> screen.openUrl(url) }

    fun interface Launcher {
        fun open(url: String)
    }

    companion object {
        fun create(components: KeyboardComponents): BrowserComponent = BrowserComponent(components)
    }
}
