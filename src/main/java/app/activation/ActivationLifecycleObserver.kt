package app.activation

/**
 * Takes care of showing the splash screen when the user opens the activation.
 */
class ActivationLifecycleObserver(private val navigator: ActivationNavigator) : LifecycleObserver {

    override fun onStart() {
        // Only a screen-less start shows the splash, so returning from settings keeps the current
        // screen.
        if(navigator.getCurrentScreen() == ActivationScreen.NONE) {
            navigator.showSplash()
        }
        // The session is reset on both start and stop.
        ActivationSession.reset()
    }

    override fun onStop() {
        ActivationSession.reset()
    }
}
