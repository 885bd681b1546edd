package app.keyboard.setup

import android.content.Context
import android.content.SharedPreferences
import com.qualeren.keyboard.inputmethod.latin.settings.SettingItemData

/**
 * Extra rows for the keyboard settings screen, shown between its header and the fixed switches.
 */
object ItemsProvider {
    /** This keyboard defines no extra setting rows of its own. */
    fun loadItems(context: Context, preferences: SharedPreferences): List<SettingItemData> = emptyList()
}
