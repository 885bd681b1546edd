/*
 * The view and the coroutine scope are settable properties, so whoever owns the presenter supplies
 * both; the methods cover advert events, activation, loading and closing.
 */
package app.onboarding

import com.qualeren.sdk.adverts.NimbusAdvertEvent
import kotlinx.coroutines.CoroutineScope

/**
 * Presenter of the onboarding ("all set") screen.
 */
interface OnboardingPresenter {
    var view: OnboardingView
    var scope: CoroutineScope

    fun logOption(option: ActivationOption)
    fun handleNimbusAdvertEvent(event: NimbusAdvertEvent)
    fun onKeyboardChanged()
    fun decideAdDisplay()
    fun observeActivation()
    fun hideLoading()
    fun onCloseRequested()
    fun onStart()
}
