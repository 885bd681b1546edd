/*
 * Runs an embedded web view that is typed into through the app's own keyboard. Once per page load
 * it injects scripts that edit the focused page input, submit its form, and report touches, focus
 * loss, submits and URL changes back through a JavaScript bridge. onPageStarted resets per-page
 * state and onReceivedError marks main-frame failures. Once progress reaches 100, onPageFinished
 * clears history if asked, runs the finished listeners, shows an error, offline or normal toolbar
 * state, and reports the URL to analytics. Links without an http or https scheme are refused.
 */
package app.browser3

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import app.analytics.search.SearchAnalyticsTracker
import app.keyboard.utils.isInternetConnected
import app.resources.R
import app.web.utils.toUriOrNull
import com.jalbedor.browser.presentation.screen.ExpandableBrowserView

/**
 * getIkbSearchUrl is called again for every tracked URL, so a changed search URL applies from the
 * next tracked page.
 */
class BrowserWebClient(
    private val analytics: SearchAnalyticsTracker,
    private val getIkbSearchUrl: () -> String
) : WebViewClient() {
    /**
     * Null from onPageStarted until the page finishes; ErrorState set by onReceivedError in
     * between survives into onPageFinished unless the device is offline.
     */
    private var pageState: PageState? = null
    /**
     * One-shot flag, consumed by the next page that finishes at full progress.
     */
    private var clearHistoryOnLoad = false
    /**
     * Cleared in onPageStarted so each new page load gets its scripts exactly once.
     */
    private var scriptsInjected = false

    /**
     * Defines page functions that the input connection calls. onEnterClicked submits the focused
     * element's form: a submit button first, then a site search button, then form.submit(), and it
     * always notifies JSBridge.onSubmit. onTextAdded replaces any selection and inserts at the
     * caret, so value "helo" with caret 3 and text "l" becomes "hello" with caret 4. It sets the
     * value through the prototype's native setter and dispatches a bubbling input event so page
     * scripts see the change. onBackspaceClicked removes the selection or one character before the
     * caret, and does nothing to the text at caret 0. scrollToCursor treats clientWidth / size as
     * one character's width: 200 px over size 20 with caret 30 gives scrollLeft 200.
     */
    private val keyboardScript =
        """
            function onEnterClicked() {
                const activeElement = document.activeElement;
                const form = activeElement.closest('form');
                if(!form) {
                    return;
                }
                const submitButton = form.querySelector('input[type="submit"], button[type="submit"]');
                if (submitButton) {
                    submitButton.click();
                } else {
                    const googleButton = form.querySelector("button.gsc-search-button, button.gsc-search-button-v2");
                    if (googleButton) {
                        googleButton.click();
                    } else {
                        form.submit();
                    }
                }
                window.JSBridge.onSubmit();
            }
            function onTextAdded(textToAdd) {
                var activeElement = document.activeElement;
                if (!activeElement || (activeElement.tagName !== 'INPUT' && activeElement.tagName !== 'TEXTAREA')) {
                    return;
                }
                var txt = activeElement.value;
                var cursorPosition = (typeof activeElement.selectionStart === "number" && activeElement.selectionStart >= 0) ? 
                    activeElement.selectionStart : 
                    txt.length;
                if(cursorPosition < activeElement.selectionEnd) {
                    txt = [txt.slice(0, cursorPosition), txt.slice(activeElement.selectionEnd)].join('');
                }
                txt = [txt.slice(0, cursorPosition), textToAdd, txt.slice(cursorPosition)].join("");
            
                if (activeElement.tagName === 'INPUT') {
                    var nativeInputValueSetter = Object.getOwnPropertyDescriptor(window.HTMLInputElement.prototype, "value").set;
                    nativeInputValueSetter.call(activeElement, txt);
                } else if (activeElement.tagName === 'TEXTAREA') {
                    var nativeTextAreaValueSetter = Object.getOwnPropertyDescriptor(window.HTMLTextAreaElement.prototype, "value").set;
                    nativeTextAreaValueSetter.call(activeElement, txt);
                }
            
                activeElement.focus();
                const addedTextLength = textToAdd.length;
                activeElement.setSelectionRange(cursorPosition+addedTextLength, cursorPosition+addedTextLength);
                var ev = new Event('input', { bubbles: true});
                activeElement.dispatchEvent(ev);
                scrollToCursor(activeElement);
            }
            function onBackspaceClicked() {
                const activeElement = document.activeElement;
                var txt = activeElement.value;
                var cursorPosition = (typeof activeElement.selectionStart === "number" && activeElement.selectionStart >= 0) ? 
                    activeElement.selectionStart : 
                    txt.length;
                if(cursorPosition < activeElement.selectionEnd) {
                    txt = [txt.slice(0, cursorPosition), txt.slice(activeElement.selectionEnd)].join('');
                } else if(cursorPosition>0) {
                    txt = [txt.slice(0, cursorPosition-1), txt.slice(cursorPosition)].join('');
                    cursorPosition--;
                }
                var nativeInputValueSetter = Object.getOwnPropertyDescriptor(activeElement.tagName === 'TEXTAREA' ? window.HTMLTextAreaElement.prototype : window.HTMLInputElement.prototype, "value").set;
                nativeInputValueSetter.call(activeElement, txt);
                activeElement.focus();
                activeElement.setSelectionRange(cursorPosition, cursorPosition);
                const ev = new Event('input', { bubbles: true});
                activeElement.dispatchEvent(ev);
                scrollToCursor(activeElement);
            }
            function scrollToCursor(activeElement) {
                const txt = activeElement.value;
                const cursorPosition = (typeof activeElement.selectionStart === "number" && activeElement.selectionStart >= 0) ? 
                         activeElement.selectionStart : 
                         txt.length;                
                const inputWidth = activeElement.clientWidth;
                const charWidthApproximation = inputWidth / activeElement.size;
                const scrollPos = cursorPosition * charWidthApproximation - inputWidth / 2;
                activeElement.scrollLeft = scrollPos;
            }
        """

    /**
     * Listens in the capture phase, so touches on any input or textarea reach beginInput even if
     * the page stops the event from propagating.
     */
    private val touchScript =
        """
            window.addEventListener('touchend', function(event) {
              if (event.target.tagName.toUpperCase() === 'INPUT' || event.target.tagName.toUpperCase() === 'TEXTAREA') {
                    window.JSBridge.beginInput();
                }
            }, true);
        """

    /**
     * Fires for every element that loses focus, sending its value, or an empty string when it has
     * none, to endInput.
     */
    private val focusOutScript =
        """
            document.addEventListener('focusout', function(event) {
                const text = event.target.value ? event.target.value : '';
                window.JSBridge.endInput(text);
            });
        """

    /**
     * Re-runs on every DOM mutation and scrolls so the first input's centre sits 40 px above the
     * viewport centre. For example, scrollY 0, input top 1000, height 40 and viewport 800 give 0 +
     * 1000 - 400 + 20 + 40 = 660.
     */
    private val scrollScript =
        """
        function scrollToInput(inputField) {
            const offsetToShowSubmitButton = 40;
            const inputRect = inputField.getBoundingClientRect();
            const scrollTop = window.scrollY + inputRect.top - (window.innerHeight / 2) + (inputRect.height / 2) + offsetToShowSubmitButton;

            window.scrollTo(0, scrollTop);
        } 
        function waitForInput() {
            var observer = new MutationObserver(function(mutations) {
                const inputField = document.querySelector('input');
                if (inputField) {
                    scrollToInput(inputField);
                }
            })
            observer.observe(document.body, {childList: true, subtree: true});
        }
        waitForInput();
    """

    /**
     * Catches URL changes made without a new page load, but only when a DOM mutation follows them,
     * and reports each new href once.
     */
    private val urlObserverScript =
        """
            var previousPageUrl = window.location.href;
            const urlObserver = new MutationObserver(function(mutations) {
                mutations.forEach(function(mutation) {
                    if (window.location.href !== previousPageUrl) {
                         window.JSBridge.onUrlChanged(window.location.href);
                         previousPageUrl = window.location.href;
                    }
                })
            })
            urlObserver.observe(document.body, { childList: true, subtree: true });
    """

    /**
     * Sets, so adding the same lambda instance twice registers it once; the getters below hand out
     * these live sets for callers to change.
     */
    private val pageStartedListeners = mutableSetOf<() -> Unit>()
    private val pageFinishedListeners = mutableSetOf<() -> Unit>()
    /**
     * Starts empty, so the first non-blank URL is always tracked.
     */
    private var lastUrl: String = ""

    // Non-HTTP(S) links are kept out of the web view.
    private fun isNonHttpUrl(url: String?): Boolean {
        return url != null && !(url.startsWith("https://") || url.startsWith("http://"))
    }

    // Drops the host's first label; a host without a dot gives an empty string.
    private fun getRootDomain(host: String): String {
        return host.dropWhile { it != '.' }.drop(1)
    }

    /**
     * Reads q, falling back to search_term. Opaque URIs such as mailto:x give null, because query
     * parameters cannot be read from them.
     */
    private fun getSearchQuery(url: String?): String? {
        val uri = Uri.parse(url)
        if (!uri.isHierarchical) return null
        return uri.getQueryParameter("q") ?: uri.getQueryParameter("search_term")
    }

    /**
     * An empty q on both sides counts as the same query, but a URL with neither parameter never
     * matches.
     */
    private fun isSameSearchQuery(newUrl: String?, prevUrl: String?): Boolean {
        val searchQueryFromNewUrl = getSearchQuery(newUrl)
        val searchQueryFromPrevUrl = getSearchQuery(prevUrl)
        return searchQueryFromNewUrl != null
                && searchQueryFromPrevUrl != null
                && searchQueryFromNewUrl == searchQueryFromPrevUrl
    }

    fun trackSearchText(text: String) {
        analytics.trackTextInput(text)
    }

    fun getPageFinishedListeners() = pageFinishedListeners

    fun getPageStartedListeners() = pageStartedListeners

    fun trackPageUrl(url: String?) {
        // Skips blank URLs, a repeat of the last URL, and a URL with the same query as the last
        // one, such as ...?q=cats&page=2 after ...?q=cats. Skipped URLs leave lastUrl unchanged.
        if (!url.isNullOrBlank() && url != lastUrl && !isSameSearchQuery(url, lastUrl)) {
            lastUrl = url

            val currentUri = url.toUriOrNull()
            val searchUri = getIkbSearchUrl().toUriOrNull()
            val currentUrlDomain = currentUri?.host?.let { getRootDomain(it) }
            val searchUrlDomain = searchUri?.host?.let { getRootDomain(it) }
            // Only pages on the search provider's domain are reported by origin.
            val scheme = if (currentUrlDomain == searchUrlDomain) currentUri?.let { "${it.scheme}://${it.host}" } else null
            val searchValue = scheme ?: "hidden"

            val searchQuery = getSearchQuery(url)
            if (!searchQuery.isNullOrEmpty()) {
                analytics.trackSearchQuery(searchQuery)
            }
            analytics.trackWebPageShown(searchValue)
        }
    }

    fun setClearHistoryOnLoad(value: Boolean) {
        clearHistoryOnLoad = value
    }

    override fun onPageFinished(
        webView: WebView,
        url: String?
    ) {
        // Injection happens before the progress check, so an early callback at partial progress
        // still installs the scripts.
        if (!scriptsInjected) {
            scriptsInjected = true
            webView.evaluateJavascript(keyboardScript + touchScript + focusOutScript + urlObserverScript, null)
            // With no back history this is the first page in the view, and only then is the
            // scroll-to-input script added.
            if (!webView.canGoBack()) {
                webView.evaluateJavascript(scrollScript, null)
            }
        }
        // Everything below waits for a complete load, so listeners and analytics run at most once
        // for a load that reports several finishes.
        if (webView.progress != 100) {
            return
        }

        // History is cleared after the load, so the page just loaded becomes the first entry and
        // the back button stays hidden.
        if (clearHistoryOnLoad) {
            webView.clearHistory()
            clearHistoryOnLoad = false
        }
        pageFinishedListeners.forEach { it() }
        pageState =
            when {
                // Offline takes precedence over a recorded error; any other finish shows the
                // normal state.
                !webView.context.isInternetConnected() -> PageState.OfflineState
                pageState == PageState.ErrorState -> PageState.ErrorState
                else -> PageState.NormalState
            }
        // The when above always yields a state, so the toolbar is updated on every complete load.
        pageState?.let { updateToolbarState(webView, it) }

        trackPageUrl(url)
    }

    override fun onPageStarted(
        view: WebView?,
        url: String?,
        favicon: Bitmap?
    ) {
        // Forgets the previous page's error so it cannot carry into this load.
        pageState = null
        scriptsInjected = false
        (view?.parent as? ExpandableBrowserView)?.browserPagePosition = null
        // Listeners run before the default handling.
        pageStartedListeners.forEach { it() }
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // Only failures of the page itself, or errors without a request, mark the page as failed;
        // failed images or scripts do not.
        if (request == null || request.isForMainFrame) {
            pageState = PageState.ErrorState
        }
        super.onReceivedError(view, request, error)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        url: String?
    ): Boolean {
        // Returning true stops the web view from loading the link, so e.g. mailto: or intent:
        // links are dropped and nothing else handles them here.
        return isNonHttpUrl(url)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest
    ): Boolean {
        // Same rule for the request-based callback, applied to the request URL as a string.
        return isNonHttpUrl(request.url.toString())
    }

    /**
     * Does nothing unless the web view sits directly inside an ExpandableBrowserView.
     */
    private fun updateToolbarState(
        view: WebView,
        state: PageState
    ) {
        (view.parent as? ExpandableBrowserView)?.let { browserView ->
            browserView.findViewById<ImageView>(R.id.expand_button)?.apply {
                // The expand button appears only with an error or offline message.
                visibility = if (state != PageState.NormalState) View.VISIBLE else View.GONE
            }
            browserView.findViewById<TextView>(R.id.title)?.apply {
                when (state) {
                    PageState.ErrorState -> {
                        text = browserView.context.getText(R.string.page_not_found)
                        visibility = View.VISIBLE
                    }
                    PageState.OfflineState -> {
                        text = browserView.context.getText(R.string.check_internet_connection)
                        visibility = View.VISIBLE
                    }
                    PageState.NormalState -> {
                        visibility = View.GONE
                    }
                }
            }
            browserView.apply {
                browserPagePosition = null
                // Back appears only on a normal page that has history, so it is hidden on error
                // and offline pages.
                findViewById<View>(R.id.back_button).visibility = if (state == PageState.NormalState && view.canGoBack()) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Error, offline and normal are the only states the toolbar shows.
     */
    private sealed class PageState {
        object ErrorState : PageState()

        object OfflineState : PageState()

        object NormalState : PageState()
    }
}
