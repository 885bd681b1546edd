package com.qualeren.keyboard.inputmethod.latin.settings

/**
 * Interface for fetching supported IME languages.
 */
interface ImeLanguagesProvider {
    /** Returns the list of supported input languages. */
    operator fun invoke(): List<String>
}
