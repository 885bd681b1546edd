/*
 * Decides which onboarding screen follows activation by reading the activation state and whether
 * the data-collection question was already asked, and separately reports a screen-shown event to
 * the store through setMode.
 */
package activation.ui

import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.SettingsStore
import app.activation.ActivationNavigator
import app.activation.OnboardingPreferences
import state.ActivationState

class ActivationController(
    private val state: ActivationState,
    private val navigator: ActivationNavigator,
    private val analytics: SettingsStore,
    private val activationHistory: OnboardingPreferences,
) {
    fun trackScreenView() {
        analytics.setMode(AnalyticsEvent.screenShown(AnalyticsScreen.FACTORY.firstScreen()))
    }

    fun routeToNextStep() {
        when {
            // && binds tighter than ||, so collect-data is shown only when the question was not
            // yet asked and the state is enabled or completed; e.g. enabled=true, not completed,
            // not asked leads to showCollectData, while a disabled, uncompleted state always
            // reaches showBenefits.
            !state.enabled && !state.isCompleted() || activationHistory.wasAskedAboutDataCollection() -> when {
                state.isCompleted() -> navigator.showSuccess()
                state.enabled -> navigator.showSwitchKeyboard()
                else -> navigator.showBenefits()
            }

            else -> navigator.showCollectData()
        }
    }
}
