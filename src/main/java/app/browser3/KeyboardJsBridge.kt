/*
 * Receives calls from the injected page scripts. JavascriptInterface methods run on a WebView
 * background thread, so each method passes its work to mainScope through CoroutineLauncher instead
 * of touching views directly.
 */
package app.browser3

import android.webkit.JavascriptInterface
import app.keyboard.utils.CoroutineLauncher
import com.jalbedor.browser.presentation.screen.BrowserWebView
import kotlinx.coroutines.CoroutineScope

class KeyboardJsBridge(
    private val webView: BrowserWebView,
    private val keyboardHandler: KeyboardHandler,
    private val mainScope: CoroutineScope
) {
    @JavascriptInterface
    fun beginInput() {
        CoroutineLauncher.launch(mainScope) {
            keyboardHandler.showKeyboard(webView)
        }
    }

    @JavascriptInterface
    fun endInput(text: String) {
        CoroutineLauncher.launch(mainScope) {
            // The text left in the input is submitted before the keyboard is hidden.
            webView.submitSearch(text)
            keyboardHandler.hideKeyboard()
        }
    }

    @JavascriptInterface
    fun onSubmit() {
        CoroutineLauncher.launch(mainScope) {
            keyboardHandler.hideKeyboard()
        }
    }

    @JavascriptInterface
    fun onUrlChanged(url: String) {
        CoroutineLauncher.launch(mainScope) {
            webView.openUrl(url)
        }
    }
}
