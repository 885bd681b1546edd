package switcher

import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.SettingsStore
import app.activation.ActivationNavigator
import app.activation.OnboardingPreferences
import state.ActivationState

/**
 * Drives the "add keyboard" screen: opens the system keyboard settings and, once this keyboard is
 * enabled there, moves on to the next activation step.
 */
class SwitchKeyboardPresenter(
    private val analytics: SettingsStore,
    private val navigator: ActivationNavigator,
    private val state: ActivationState,
    private val activationHistory: OnboardingPreferences,
) {

    fun onCreate() {
        analytics.setMode(AnalyticsEvent.screenShownWithExtra(AnalyticsScreen.activateKeyboardScreen()))
    }

    fun onAddKeyboardClicked() {
        analytics.setMode(AnalyticsEvent.buttonTapped("add_keyboard", AnalyticsScreen.activateKeyboardScreen()))
        navigator.startActivation()
    }

    /**
     * Runs on every resume, so the return from the system settings is routed from here. A keyboard
     * that is still not enabled keeps this screen.
     */
    fun onStart() {
        when {
            state.isSelected() && !activationHistory.wasAskedAboutDataCollection() -> navigator.showCollectData()
            state.isSelected() -> navigator.showSuccess()
            state.enabled -> navigator.showSwitchKeyboard()
        }
    }
}
