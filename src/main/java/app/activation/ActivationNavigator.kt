/*
 * Maps the screens of the activation flow to fragments and swaps them in one container of the
 * ActivationActivity. getCurrentScreen reads the topmost fragment to tell which screen is current.
 * Each show method checks it first, so a screen that is already current is not replaced by a fresh
 * copy. startActivation and dismissActivation do not swap fragments; they hand off to the settings
 * launcher from ActivationExtensions, and close finishes the activity.
 */
package app.activation

import activation.ui.SplashFragment
import switcher.SwitchKeyboardFragment as AddKeyboardFragment
import androidx.fragment.app.Fragment
import app.activation2.ActivationFragment
import app.consent.CollectDataFragment
import app.onboarding.OnboardingFragment as SuccessFragment
import app.resources.IdRes
import com.qualeren.keyboard.framework.activation.internal.ActivationActivity
import onboarding.OnboardingFragment

/**
 * Responsible for showing different activation screens (fragments).
 */
class ActivationNavigator(private val activity: ActivationActivity,
                          private val activationExtensions: ActivationExtensions
) {

    private val fragmentManager = activity.supportFragmentManager

    /**
     * Closes the activation.
     */
    fun close() {
        activity.finish()
    }

    /**
     * Determines which activation screen is currently shown.
     * @see ActivationScreen
     */
    fun getCurrentScreen(): ActivationScreen {
        // The last fragment the manager holds is taken as the current one; with no fragments this
        // is null and falls through to NONE.
        val currentFragment = fragmentManager.fragments.lastOrNull()
        // Branches are tested top to bottom and the first type match wins. The names follow the
        // import aliases, so AddKeyboardFragment is switcher.SwitchKeyboardFragment and
        // SuccessFragment is app.onboarding.OnboardingFragment.
        return when (currentFragment) {
            is SplashFragment -> ActivationScreen.SPLASH
            is OnboardingFragment -> ActivationScreen.BENEFITS
            is CollectDataFragment -> ActivationScreen.COLLECT_DATA
            is AddKeyboardFragment -> ActivationScreen.ADD_KEYBOARD
            is ActivationFragment -> ActivationScreen.SWITCH_KEYBOARD
            is SuccessFragment -> ActivationScreen.SUCCESS
            else -> ActivationScreen.NONE
        }
    }

    /**
     * Shows the "add keyboard" screen.
     */
    fun showAddKeyboard() {
        // When the add-keyboard screen is already current, nothing happens, so repeated calls do
        // not rebuild it; the other show methods guard the same way.
        if (getCurrentScreen() != ActivationScreen.ADD_KEYBOARD) {
            showScreen(AddKeyboardFragment())
        }
    }

    /**
     * Shows the benefits overview.
     */
    fun showBenefits() {
        if (getCurrentScreen() != ActivationScreen.BENEFITS) {
            showScreen(OnboardingFragment())
        }
    }

    /**
     * Shows the "collect data" screen.
     */
    fun showCollectData() {
        if (getCurrentScreen() != ActivationScreen.COLLECT_DATA) {
            showScreen(CollectDataFragment())
        }
    }

    /**
     * Starts the activation.
     */
    fun startActivation(callback: (() -> Unit)? = null) {
        // Passes the activity and the optional callback to the launcher; with the default null, no
        // callback is handed over.
        ActivationExtensions.getSettingsLauncher().openSettings(activity, callback)
    }

    /**
     * Shows the splash screen.
     */
    fun showSplash() {
        if (getCurrentScreen() != ActivationScreen.SPLASH) {
            showScreen(SplashFragment())
        }
    }

    /**
     * Shows the success screen.
     */
    fun showSuccess() {
        if (getCurrentScreen() != ActivationScreen.SUCCESS) {
            showScreen(SuccessFragment())
        }
    }

    /**
     * Shows the "switch keyboard" screen.
     */
    fun showSwitchKeyboard() {
        if (getCurrentScreen() != ActivationScreen.SWITCH_KEYBOARD) {
            showScreen(ActivationFragment())
        }
    }

    /**
     * Shows the system input method picker.
     */
    fun dismissActivation() {
        ActivationExtensions.getSettingsLauncher().showInputMethodPicker()
    }

    /**
     * replace() removes whatever fragment is in IdRes.fragmentContainer, and no back-stack entry
     * is added, so Back does not return to the earlier screen. commit() queues the transaction, so
     * getCurrentScreen sees the new fragment only after the transaction runs.
     */
    private fun showScreen(fragment: Fragment) {
        fragmentManager.beginTransaction()
            .replace(IdRes.fragmentContainer, fragment)
            .commit()
    }
}
