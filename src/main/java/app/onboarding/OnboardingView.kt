package app.onboarding

/**
 * What the onboarding ("all set") presenter asks of its screen.
 */
interface OnboardingView {
    fun showDeeplink(deeplinkUrl: String)
    fun loadAdvert()
    fun releaseAdvert()
    fun hideSpinner()
    fun showSpinner()
    fun showContent()
    fun refreshConsent()
}
