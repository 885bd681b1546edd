package app.keyboard

/**
 * Key presses of the keyboard, offered to listeners before the keyboard handles them. A listener
 * gets the key code and the action, and returns true to consume the key.
 */
interface KeysHandler {
    fun addListener(listener: (Int, Int) -> Boolean)

    fun removeListener(listener: (Int, Int) -> Boolean)
}
