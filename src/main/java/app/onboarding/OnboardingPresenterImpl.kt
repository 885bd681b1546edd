/*
 * Runs the onboarding screen through the OnboardingView interface. At view creation it decides
 * whether to show a success interstitial, it loads a deeplink that configures the action button,
 * and on every resume it routes the user to the first unfinished setup step. It also reports
 * analytics events. Its scope and view must be assigned before observeActivation or any view
 * callback runs. adDisplayed links advert events to onStart: once the advert reports Displayed,
 * the next resume releases it and reveals the content.
 */
package app.onboarding

import android.content.Context
import app.activation.ActivationExtensions
import state.ActivationState
import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import analytics.SettingsStore
import app.activation.ActivationNavigator
import app.activation.OnboardingPreferences
import app.keyboard.utils.AppLog
import app.keyboard.utils.CoroutineLauncher
import app.keyboard.utils.getDefaultInputMethodId
import com.qualeren.keyboard.framework.activation.internal.ActivationActivity
import com.qualeren.sdk.adverts.NimbusAdvertEvent
import com.qualeren.sdk.adverts.NimbusFullscreenAdvert
import com.qualeren.sdk.internal.currentTimeMillis
import keyboard.setup.ConfigLoader
import kotlinx.coroutines.CoroutineScope
import kotlin.random.Random

class OnboardingPresenterImpl(
    private val analytics: SettingsStore,
    private val navigator: ActivationNavigator,
    private val state: ActivationState,
    private val context: Context,
    private val activationExtensions: ActivationExtensions,
    private val activationActivity: ActivationActivity,
    private val activationHistory: OnboardingPreferences,
    private val kbConfigRepository: ConfigLoader,
    private val successAd: () -> NimbusFullscreenAdvert,
    private val successAdAnalytics: SuccessAdAnalytics,
) : OnboardingPresenter {

    /**
     * Set by the Displayed advert event and consumed and reset by onStart.
     */
    private var adDisplayed: Boolean = false
    /**
     * Null until onStart records the default input method, so keyboard changes are ignored before
     * the first resume.
     */
    private var lastKeyboardPackage: String? = null
    override lateinit var scope: CoroutineScope
    override lateinit var view: OnboardingView

    override fun logOption(option: ActivationOption) {
        analytics.setMode(
            AnalyticsEvent.buttonTapped(
                buttonName = option.analyticsName(),
                screen = AnalyticsScreen.allSetupScreen(),
            ),
        )
    }

    override fun handleNimbusAdvertEvent(event: NimbusAdvertEvent) {
        AppLog.info("nimbus advert event: $event")
        successAdAnalytics.logEvent(event)
        // Closed, Failed and Expired all reveal the content, and Failed also hides the spinner.
        // Clicked and any other events change nothing.
        when (event) {
            NimbusAdvertEvent.Displayed -> adDisplayed = true
            is NimbusAdvertEvent.Closed -> showContentAndLog()
            is NimbusAdvertEvent.Clicked -> Unit
            NimbusAdvertEvent.Failed -> {
                view.hideSpinner()
                showContentAndLog()
            }
            NimbusAdvertEvent.Expired -> showContentAndLog()
            else -> Unit
        }
    }

    override fun onKeyboardChanged() {
        // Nothing is reported when either id is unknown or when the default keyboard is unchanged.
        val current = context.getDefaultInputMethodId() ?: return
        val previous = lastKeyboardPackage ?: return
        if (current == previous) return

        // The switched-to-us event is chosen only when the current input method id equals this
        // app's package name exactly.
        val event = if (current == context.packageName) {
            AnalyticsEvent("keyboard_switched_to_us")
        } else {
            AnalyticsEvent("keyboard_switched_to_other")
        }
        event.putString("from", previous)
        event.putString("to", current)
        event.putString("reason", "onboarding")
        analytics.setMode(event)

        // Moving the baseline forward keeps later layout passes from reporting the same switch
        // again.
        lastKeyboardPackage = current
    }

    override fun decideAdDisplay() {
        val successAdController = successAd()
        AppLog.info("on view created. ad probability: ${successAdController.probability}")
        // nextDouble is in [0, 1), so with probability 0.3 a draw of 0.25 shows the advert and a
        // draw of 0.5 does not; any probability of 1 or more always passes.
        val randomlyShowAd = Random(currentTimeMillis()).nextDouble() <= successAdController.probability
        AppLog.info("randomlyShowAd = $randomlyShowAd")
        val userAcceptThirdPartyDataSharing = activationHistory.isThirdPartyDataSharingAccepted()
        AppLog.info("userAcceptThirdPartyDataSharing = $userAcceptThirdPartyDataSharing")
        // Both the random draw and the stored data-sharing consent must hold for an advert to be
        // requested.
        if (randomlyShowAd && userAcceptThirdPartyDataSharing) {
            AppLog.info("show ad")
            view.showSpinner()
            view.loadAdvert()
            successAdAnalytics.logShown()
        } else {
            AppLog.info("do not show ad")
            showContentAndLog()
        }
    }

    override fun observeActivation() {
        CoroutineLauncher.launch(scope) {
            loadDeeplink()
        }
    }

    override fun hideLoading() {
        view.hideSpinner()
    }

    override fun onCloseRequested() {
        resetExtensions()
        navigator.close()
    }

    private fun resetExtensions() {
        activationExtensions.reset()
    }

    private suspend fun loadDeeplink() {
        val deeplink = kbConfigRepository.loadConfigName()
        // The loaded config name is passed on as the deeplink; a blank value makes the button
        // close onboarding instead.
        view.showDeeplink(deeplink)
    }

    private fun showContentAndLog() {
        view.refreshConsent()
        view.showContent()
        analytics.setMode(
            AnalyticsEvent.screenShownWithExtra(AnalyticsScreen.allSetupScreen()),
        )
    }

    override fun onStart() {
        // The user is back after a displayed advert, so the controller is released, the content
        // revealed, and the flag cleared so this happens only once.
        if (adDisplayed) {
            view.releaseAdvert()
            showContentAndLog()
            adDisplayed = false
        }

        when {
            !activationHistory.wasAskedAboutDataCollection() -> {
                navigator.showCollectData()
            }
            !state.isKeyboardActivated() -> {
                if (state.enabled) {
                    navigator.showSwitchKeyboard()
                } else {
                    navigator.showAddKeyboard()
                }
            }
        }

        // Records the baseline that onKeyboardChanged compares against.
        lastKeyboardPackage = context.getDefaultInputMethodId()
    }
}
