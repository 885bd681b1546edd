/*
 * Hosts the keyboard's in-app browser page. Init injects dependencies, turns on JavaScript and DOM
 * storage, and installs the JSBridge interface. It also installs a BrowserWebClient whose
 * page-started and page-finished listener lists the toolbar uses. Text typed into pages goes
 * through a WebInputConnection tied to keyboardHandler. When the parent is an
 * ExpandableBrowserView, the view tracks the expanded state through that parent's listeners, and
 * on every scroll it reports the page position and collapses or expands the toolbar.
 */
package com.jalbedor.browser.presentation.screen

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.view.isGone
import app.analytics.search.SearchAnalyticsTracker
import app.browser.StyledTextView
import app.browser3.BrowserWebClient
import app.browser3.KeyboardHandler
import app.browser3.KeyboardJsBridge
import app.browser3.WebInputConnection
import app.ui.bindings.BrowserBinding
import browser.BrowserHolder
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.internal.SdkUtils2
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class BrowserWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : WebView(context, attrs, defStyleAttr) {

    @Inject
    lateinit var keyboardHandler: KeyboardHandler

    @Inject
    lateinit var analytics: SearchAnalyticsTracker

    @Inject
    lateinit var mainScope: CoroutineScope

    /**
     * True after the parent reports an expand, and false again after onCollapseAction runs;
     * requestExpand checks it.
     */
    private var expanded = false

    /**
     * Created on first access in init, after injection, because it needs analytics. The lambda
     * passes the SDK search URL format, or an empty string when that is null.
     */
    private val browserWebViewClient by lazy {
        BrowserWebClient(
            analytics,
            { MochaSdk.Config().getIkbSearchUrlFormat() ?: "" },
        )
    }
    /**
     * Bound lazily from the parent layout the first time a scroll reaches the toolbar check.
     */
    private val browserToolbar by lazy { BrowserBinding.bind(parent as View).toolbar.root }

    /**
     * Kept in a field so the same instance can be removed from the parent on detach.
     */
    private val onCollapseAction: () -> Unit = {
        expanded = false
        keyboardHandler.resetInput()
    }

    val textViewSearchDisclaimer: StyledTextView = StyledTextView (context)

    init {
        if (!isInEditMode) {
            // Must run before the bridge below is built, because KeyboardJsBridge takes
            // keyboardHandler and mainScope.
            BrowserHolder.browserComponent.injectBrowserWebView(this)
        }

        // Lets the view take focus from touch, which the keyboard needs before it asks for an
        // input connection.
        isFocusable = true
        isFocusableInTouchMode = true

        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        // Page scripts reach the bridge object under the name JSBridge.
        addJavascriptInterface(KeyboardJsBridge(this, keyboardHandler, mainScope), "JSBridge")

        webViewClient = browserWebViewClient
    }

    fun addPageStartedListener(action: () -> Unit) {
        browserWebViewClient.getPageStartedListeners().add(action)
    }

    fun addPageFinishedListener(action: () -> Unit) {
        browserWebViewClient.getPageFinishedListeners().add(action)
    }

    fun removePageStartedListener(action: () -> Unit) {
        browserWebViewClient.getPageStartedListeners().remove(action)
    }

    fun removePageFinishedListener(action: () -> Unit) {
        browserWebViewClient.getPageFinishedListeners().remove(action)
    }

    /**
     * Only sets the clear-history flag on the client; this method loads no page.
     */
    fun showHomePage() {
        browserWebViewClient.setClearHistoryOnLoad(true)
    }

    fun submitSearch(text: String) {
        // Only hands the text to the client's tracking; nothing is loaded here.
        browserWebViewClient.trackSearchText(text)
    }

    fun openUrl(url: String) {
        // Only records the URL with the client; this method does not load it.
        browserWebViewClient.trackPageUrl(url)
    }

    fun requestExpand() {
        // Does nothing when already expanded or when the parent is not an ExpandableBrowserView.
        if (!expanded) {
            getExpandableBrowserView()?.expand()
        }
    }

    private fun getExpandableBrowserView(): ExpandableBrowserView? = parent as? ExpandableBrowserView

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        getExpandableBrowserView()?.apply {
            // The set listener marks the view expanded. onCollapseAction, added to the parent's
            // list, clears that flag and resets input.
            setOnExpandListener { expanded = true }
            addOnExpandListener(onCollapseAction)
        }
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        val inputConnection = WebInputConnection(
            webView = this,
            keyboardHandler = keyboardHandler,
        )

        // Reports a Done action and plain text input to the keyboard; the typed input itself flows
        // through keyboardHandler inside WebInputConnection.
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE
        outAttrs.inputType = InputType.TYPE_CLASS_TEXT

        return inputConnection
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        getExpandableBrowserView()?.apply {
            removeOnExpandListener(onCollapseAction)
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        getExpandableBrowserView()?.let { expandableBrowserView ->
            val pagePosition = when {
                // Bottom is tested first, so a page no taller than the view counts as BOTTOM even
                // at offset 0. For example, range 2000, extent 800 and offset 1200 give 2000 <=
                // 2000, which is BOTTOM.
                computeVerticalScrollRange() <= computeVerticalScrollOffset() + computeVerticalScrollExtent() -> {
                    ExpandableBrowserView.PagePosition.BOTTOM
                }
                computeVerticalScrollOffset() == 0 -> {
                    ExpandableBrowserView.PagePosition.TOP
                }
                else -> {
                    ExpandableBrowserView.PagePosition.MIDDLE
                }
            }
            expandableBrowserView.browserPagePosition = pagePosition

            // Collapse the toolbar once scrolled past 50dp, expand it again at the top of the page
            val value = computeVerticalScrollOffset()
            // Acts only while the toolbar is not GONE and there is back history. Offsets from 1 px
            // up to just under 50dp leave the toolbar unchanged, so small scrolls do not toggle
            // it.
            if (browserToolbar.isGone.not() && canGoBack()) {
                if (SdkUtils2.dpToPx(50) <= value) {
                    browserToolbar.collapse()
                } else if (value == 0) {
                    browserToolbar.expand()
                }
            }
        }
    }
}
