/*
 * Runs a search action button on the keyboard. A click logs the configured search URL format and
 * opens a SearchScreen through the host; the screen's callbacks set and clear the button's
 * activated state. When the keyboard is shown or hidden, the highlight is recomputed from the
 * orientation. If the keyboard is hidden in landscape while the button is activated, the handler
 * is closed and the host is reset.
 */
package keyboard

import android.content.Context
import analytics.AnalyticsScreen
import app.analytics.search.SearchAnalyticsTracker
import app.browser.SearchScreen
import app.browser3.KeyboardHandler
import app.keyboard.ActionButton
import app.keyboard.BaseView
import app.keyboard.LifecycleOwner
import app.keyboard.ViewsHandler
import app.keyboard.utils.isPortrait
import app.resources.DrawableRes
import app.resources.SearchView
import com.qualeren.keyboard.framework.KeyboardHost
import com.qualeren.sdk.MochaSdk

class KeyboardPresenter(private val keyboardHandler: KeyboardHandler,
                        private val navigator: KeyboardHost,
                        private val viewsHandler: ViewsHandler,
                        private val context: Context,
                        private val analytics: SearchAnalyticsTracker,
                        lifecycleOwner: LifecycleOwner) : ActionButton(), BaseView {

    override fun performClick() {
        // A null format is reported as the text "null"
        analytics.trackEmbeddedResults("${MochaSdk.Config().getIkbSearchUrlFormat()}")
        // The first lambda sets isActivated and the second clears it, so the screen's open and
        // close state is what onKeyboardHidden later reads.
        val searchScreen = SearchScreen(viewsHandler, keyboardHandler,
            { isActivated = true }, {
                isActivated = false
            }, analytics, context)
        navigator.setConfig(searchScreen)
    }

    init {
        badgeCount = DrawableRes.searchBadgeCount
        badgeLimit = SearchView.searchBadgeLimit
        // Registering in init means lifecycle callbacks reach this instance from construction
        // onward.
        lifecycleOwner.addObserver(this)
        label = AnalyticsScreen.search().name
    }


    private fun refreshConnectivity() {
        // If isPortrait() is true the button is not highlighted, so only landscape highlights it.
        isHighlighted = !context.isPortrait()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onKeyboardShown() {
        refreshConnectivity()
    }

    override fun onKeyboardHidden() {
        // Clearing isActivated after the reset stops a later hide event from closing and resetting
        // a second time.
        if (!context.isPortrait() && isActivated) {
            keyboardHandler.close()
            navigator.reset()
            isActivated = false
        }
        refreshConnectivity()
    }

}
