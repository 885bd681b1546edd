package app.activation

import android.app.Activity

/**
 * Opens the system input method settings and the input method picker.
 */
interface SettingsLauncher {
    fun openSettings(activity: Activity, callback: (() -> Unit)?)
    fun showInputMethodPicker()
}
