/*
 * Models a toolbar button's state for listeners. Most state setters call notifyListeners, which
 * runs primaryCallback and then every registered callback. Subclasses can override notifyListeners
 * to check state before listeners run. Changing label, contentDescription, primaryCallback,
 * isEnabled or animationState does not notify.
 */
package app.keyboard

abstract class ActionButton {

    var label: String? = null

    var contentDescription: String? = null

    var primaryCallback: (() -> Unit)? = null

    var backCallback: (() -> Unit)? = null
        set(value) {
            field = value
            // hasBackButton is updated before notifying, so listeners read the new value; setting
            // null clears it.
            hasBackButton = value != null
            notifyListeners()
        }

    private val callbacks: MutableList<() -> Unit> = mutableListOf()

    /**
     * Runs primaryCallback first, then registered callbacks in the order they were added. Setters
     * call this even when the new value equals the old one.
     */
    protected open fun notifyListeners() {
        primaryCallback?.invoke()
        callbacks.forEach {
            it.invoke()
        }
    }

    fun addCallback(callback: () -> Unit) {
        callbacks.add(callback)
    }

    fun removeCallback(callback: () -> Unit) {
        // Removal matches by equality, so pass the same lambda instance that was added; an unknown
        // one is ignored.
        callbacks.remove(callback)
    }

    abstract fun performClick()

    var isEnabled: Boolean = true

    var isVisible: Boolean = true
        set(value) {
            field = value
            notifyListeners()
        }

    var isHighlighted: Boolean = false
        set(value) {
            field = value
            notifyListeners()
        }

    var badgeCount: Int = 0
        set(value) {
            field = value
            notifyListeners()
        }

    var badgeLimit: Int = 0
        set(value) {
            field = value
            notifyListeners()
        }

    var isActivated: Boolean = false
        set(value) {
            field = value
            notifyListeners()
        }

    var animationState: AnimationState = AnimationState.UnspecifiedState

    sealed interface AnimationState {
        data object StartState : AnimationState
        data object UnspecifiedState : AnimationState
        data object EndState : AnimationState
    }

    // Set together with backCallback, which notifies the listeners.
    var hasBackButton: Boolean = false
        private set

    var notificationCount: Int = 0
        set(value) {
            field = value
            notifyListeners()
        }
}
