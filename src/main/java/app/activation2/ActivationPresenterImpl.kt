/*
 * Chooses the next activation step from the keyboard's current state and whether the user was
 * already asked about data collection, and sends analytics events through the settings store. Two
 * checks can navigate away: on resume, and when the window regains focus.
 */
package app.activation2

import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.SettingsStore
import app.activation.ActivationNavigator
import app.activation.OnboardingPreferences
import app.activation.ActivationExtensions

class ActivationPresenterImpl(
    private val activationHistory: OnboardingPreferences,
    private val analytics: SettingsStore,
    private val activationExtensions: ActivationExtensions,
    private val navigator: ActivationNavigator
) : LifecycleCallbacks {

    override fun onResume2() {
        analytics.setMode(
            AnalyticsEvent.buttonTapped(
                "switch_keyboard",
                AnalyticsScreen.chooseKeyboardScreen()
            )
        )
        navigator.dismissActivation()
    }

    override fun onPause() {
        // Acts only once the keyboard is selected. If the user was not asked yet, the
        // data-collection screen is shown. Otherwise activation is marked complete before showing
        // success.
        if (ActivationExtensions.currentState().isSelected()) {
            if (!activationHistory.wasAskedAboutDataCollection())
                navigator.showCollectData()
            else {
                activationHistory.setActivationCompleted(true)
                navigator.showSuccess()
            }
        }
    }

    override fun onCreate() {
        analytics.setMode(AnalyticsEvent.screenShownWithExtra(AnalyticsScreen.chooseKeyboardScreen()))
    }

    /**
     * Order matters: selected and not yet asked goes to data collection, selected goes to success,
     * and not enabled goes to add keyboard. An enabled but unselected keyboard stays on this
     * screen.
     */
    override fun onStart() {
        val activationState = ActivationExtensions.currentState()
        if (activationState.isSelected() && !activationHistory.wasAskedAboutDataCollection())
            navigator.showCollectData()
        else if (activationState.isSelected())
            navigator.showSuccess()
        else if (!activationState.enabled)
            navigator.showAddKeyboard()
    }
}
