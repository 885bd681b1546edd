/*
 * Shows a search web page inside the keyboard. The page is inflated and loaded once, at
 * construction. attach adds its root view, records the search page in analytics and marks search
 * active. detach releases the keyboard handler, removes the views and marks search inactive. In
 * both, the caller's callback runs last, after the screen state is updated.
 */
package app.browser

import android.content.Context
import analytics.AnalyticsScreen
import app.analytics.search.SearchAnalyticsTracker
import app.browser3.KeyboardHandler
import app.keyboard.BaseItemView
import app.keyboard.ViewsHandler
import app.keyboard.utils.getThemedLayoutInflater
import app.ui.bindings.BrowserBinding
import com.qualeren.sdk.MochaSdk

class SearchScreen(
    private val viewsHandler: ViewsHandler,
    private val keyboardHandler: KeyboardHandler,
    private val onScreenAttached: () -> Unit,
    private val onScreenDetached: () -> Unit,
    private val analytics: SearchAnalyticsTracker,
    context: Context,
) : BaseItemView {
    override val screen: AnalyticsScreen
        get() = AnalyticsScreen.search()

    private var binding: BrowserBinding? = null

    init {
        binding = BrowserBinding.inflate(context.getThemedLayoutInflater())
        binding?.webView?.loadUrl(getSearchUrl())
    }

    override fun detach() {
        keyboardHandler.release()
        viewsHandler.detachViews()
        // After detach the binding is null, so a later attach adds no view.
        binding = null
        keyboardHandler.setSearchActive(false)
        onScreenDetached()
    }

    override fun attach() {
        binding?.root?.let { viewsHandler.addView(it) }
        analytics.trackSearchResultsPage(getSearchUrl())
        keyboardHandler.setSearchActive(true)
        onScreenAttached()
    }

    /**
     * Uses the SDK config's search URL format when it is non-null, otherwise a fixed fallback
     * address; the same string is loaded at construction and tracked on each attach.
     */
    private fun getSearchUrl() = MochaSdk.Config().getIkbSearchUrlFormat() ?: "https://www.google.com/"
}
