package com.qualeren.keyboard.inputmethod.latin

/**
 * A source of suggestions, named by its type.
 */
open class Dictionary(@JvmField val dictType: String) {
    companion object {
        /** Source of the completions the application itself supplies. */
        @JvmField
        val APPLICATION_DEFINED: Dictionary? = Dictionary("application_defined")
    }
}
