package state

/**
 * Where the keyboard stands in its activation: enabled in the system settings, selected as the
 * current input method, activation completed.
 */
interface ActivationState {
    fun isKeyboardEnabled(): Boolean
    val enabled: Boolean
    fun isSelected(): Boolean
    fun isKeyboardActivated(): Boolean
    fun isCompleted(): Boolean
}
