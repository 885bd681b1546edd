package analytics2

import android.content.Context
import analytics.AnalyticsEvent
import analytics.SettingsStore

/**
 * Sends the events every install sends by itself: "our_app_first_open", once.
 */
class DefaultEventsSender(context: Context) {

    private val prefs = context.getSharedPreferences("DefaultEventsSender", Context.MODE_PRIVATE)

    /**
     * false marks the first open as already reported (e.g. by the legacy analytics).
     */
    fun setFirstOpen(firstOpen: Boolean) {
        prefs.edit().putBoolean(FIRST_OPEN_KEY, firstOpen).apply()
    }

    fun attach(store: SettingsStore) {
        if (prefs.getBoolean(FIRST_OPEN_KEY, true)) {
            // Only once per install: the store keeps the flag under the event name.
            store.setModeFlag(AnalyticsEvent("our_app_first_open"), true)
        }
    }

    private companion object {
        const val FIRST_OPEN_KEY = "first_open"
    }
}
