package app.activation

/**
 * Start/stop hooks the activation activity forwards.
 */
interface LifecycleObserver {
    fun onStart()
    fun onStop()
}
