package com.qualeren.keyboard.inputmethod.latin.settings

/**
 * Interface for fetching supported IME languages.
 */
fun interface ImeLanguagesProvider {
    /** Returns the list of supported input languages. */
    operator fun invoke(): List<SettingsSubtype>
}
