package app.keyboard

/**
 * Receives the keyboard's lifecycle; every callback is optional.
 */
interface KeyboardLifecycleListener {
    fun onCreate() {}
    fun onReset() {}
    fun onDestroy() {}
    fun onStart() {}
    fun onStop() {}
    fun onResume() {}
    fun onAttach() {}
}
