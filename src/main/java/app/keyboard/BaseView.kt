/*
 * Every callback has an empty default, so an observer overrides only the events it handles; the
 * interface holds no state and sets no call order.
 */
package app.keyboard

/**
 * Observer of the keyboard lifecycle (see [LifecycleOwner]); every callback is optional.
 */
interface BaseView {
    fun onCreate() {}
    fun onStart() {}
    fun onResume() {}
    fun onPause() {}
    fun onStop() {}
    fun onDestroy() {}
    fun onRestart() {}
    fun onViewCreated() {}
    fun onThemeChanged() {}
    fun onDataChanged() {}
    fun onLayoutChanged() {}
    fun onUpdateEditorInfo() {}
    fun onKeyboardShown() {}
    fun onKeyboardHidden() {}
    fun onButtonsChanged() {}
    fun onResumed() {}
    fun onPaused() {}
    fun onEditorInfoUpdated() {}
    fun onConfigurationChanged() {}
}
