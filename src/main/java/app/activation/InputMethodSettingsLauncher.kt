/*
 * Opens the system input method settings and shows the input method picker. openSettings keeps at
 * most one ActivationWatcher at a time and starts it before launching the settings activity.
 */
package app.activation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.inputmethod.InputMethodManager
import app.keyboard.utils.assertMainThread

class InputMethodSettingsLauncher(private val context: Context) : SettingsLauncher {

    private var currentActivation: SettingsWatcher? = null

    override fun openSettings(activity: Activity, callback: (() -> Unit)?) {
        assertMainThread()
        // Stopping the previous watcher first means a second openSettings call does not leave two
        // watchers running.
        currentActivation?.stop()
        // A null callback stays null, and a non-null one is wrapped in a lambda that simply
        // invokes it.
        currentActivation = ActivationWatcher(activity, callback?.let { { it.invokeCallback() } }).also { it.start() }
        activity.startActivity(
            Intent().apply {
                action = android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS
                addCategory(Intent.CATEGORY_DEFAULT)
            }
        )
    }

    override fun showInputMethodPicker() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        imm.showInputMethodPicker()
    }

    private fun (() -> Unit).invokeCallback() = this()
}
