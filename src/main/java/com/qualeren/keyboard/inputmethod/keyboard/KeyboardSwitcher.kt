package com.qualeren.keyboard.inputmethod.keyboard

/**
 * Owns the keyboard view the IME shows; reloadKeyboard() lays it out and draws it again, e.g.
 * after the settings changed.
 */
class KeyboardSwitcher private constructor() {
    var keyboardView: KeyboardView? = null

    fun reloadKeyboard() {
        keyboardView?.let { it.keyboard = it.keyboard }
    }

    companion object {
        private val INSTANCE = KeyboardSwitcher()

        @JvmStatic
        fun getInstance(): KeyboardSwitcher = INSTANCE
    }
}
