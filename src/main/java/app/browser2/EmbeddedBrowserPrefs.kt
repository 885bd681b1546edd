package app.browser2

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * Shared preferences helper for the embedded browser.
 * Stores one-off flags such as whether the search disclaimer has been shown to the user.
 */
class EmbeddedBrowserPrefs(context: Context) {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("embedded_browser", Context.MODE_PRIVATE)

    /**
     * Defaults to false, so the disclaimer counts as unshown until it is explicitly set.
     */
    fun isSearchDisclaimerShown(): Boolean =
        sharedPreferences.getBoolean("search_disclaimer", false)

    fun setSearchDisclaimerShown(shown: Boolean) {
        // The edit block applies asynchronously by default.
        sharedPreferences.edit {
            putBoolean("search_disclaimer", shown)
        }
    }

    private companion object
}
