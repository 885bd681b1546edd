/*
 * Persists the selected theme name, its bordered flag and the auto-update-on-app-update flag in a
 * private SharedPreferences file, with one getter and one setter per key. Setters use apply(), so
 * later reads see the new value at once while the disk write happens asynchronously.
 */
package app.theme

import android.content.Context
import android.content.SharedPreferences

class ThemePreferences(context: Context) {
    private companion object

    private val prefs: SharedPreferences = context.getSharedPreferences(
        "jalbedor_themes",
        Context.MODE_PRIVATE
    )

    fun getSelectedTheme(): String? {
        return prefs.getString("selected-theme", null)
    }

    fun isSelectedBordered(): Boolean {
        return prefs.getBoolean("selected-theme-bordered", false)
    }

    /**
     * Passing null removes the key, so getSelectedTheme returns null again.
     */
    fun setSelectedTheme(theme: String?) {
        prefs.edit().putString("selected-theme", theme).apply()
    }

    fun setSelectedBordered(isBordered: Boolean) {
        prefs.edit().putBoolean("selected-theme-bordered", isBordered)
            .apply()
    }

    fun isAutoUpdateOnAppUpdate(): Boolean {
        return prefs.getBoolean("auto-update-on-app-update", false)
    }

    fun setAutoUpdateOnAppUpdate(enabled: Boolean) {
        prefs.edit().putBoolean("auto-update-on-app-update", enabled).apply()
    }
}
