/*
 * Reports through ActivationState whether this keyboard is enabled and whether it is the current
 * input method, asking InputMethodManager anew on each call. A positive selection check also sets
 * an analytics mode flag.
 */
package app.activation

import analytics.AnalyticsEvent
import analytics.SettingsStore
import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.qualeren.keyboard.inputmethod.latin.utils.UncachedInputMethodManagerUtils
import state.ActivationState

/**
 * Determines whether the keyboard is enabled as an input method.
 */
class InputMethodStatus(
    private val context: Context,
    private val analytics: SettingsStore
): ActivationState {

    private val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    override fun isKeyboardEnabled(): Boolean = UncachedInputMethodManagerUtils.isThisImeEnabled(context, inputMethodManager)

    override val enabled: Boolean
        get() = isKeyboardEnabled()

    /**
     * Each call that finds the keyboard current sets the flag again. isKeyboardActivated and
     * isCompleted delegate here, so they set it too.
     */
    override fun isSelected(): Boolean {
            return UncachedInputMethodManagerUtils.isThisImeCurrent(context, inputMethodManager).also {
                if(it) {
                    analytics.setModeFlag(AnalyticsEvent("keyboard_enabled_full"), true)
                }
            }
        }

    override fun isKeyboardActivated(): Boolean = isSelected()

    override fun isCompleted(): Boolean = isSelected()

}
