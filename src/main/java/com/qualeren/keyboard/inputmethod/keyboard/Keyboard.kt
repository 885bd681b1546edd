package com.qualeren.keyboard.inputmethod.keyboard

/**
 * A keyboard layout: the keys a KeyboardView shows.
 */
open class Keyboard(val keys: List<Key>) {
    /** The first key with the given code, or null if the layout has none. */
    fun getKey(code: Int): Key? = keys.firstOrNull { it.code == code }
}
