package com.qualeren.keyboard.inputmethod.latin.settings

import android.content.Context
import android.content.SharedPreferences
import app.keyboard.utils.PreferencesProvider

/**
 * The keyboard preferences the settings panel writes, read into [current] by loadSettings.
 */
class Settings private constructor() {

    /** Defaults until loadSettings has run. */
    var current: SettingsValues = SettingsValues()
        private set

    fun loadSettings(context: Context) {
        current = SettingsValues(context, PreferencesProvider.defaultPreferences(context))
    }

    companion object {
        const val PREF_KEYBOARD_SIZE = "pref_keyboard_size"

        private val INSTANCE = Settings()

        @JvmStatic
        fun getInstance(): Settings = INSTANCE

        /** The stored keyboard size key (xs, s, l or xl); xl when none is stored, as in the picker. */
        @JvmStatic
        fun readKeyboardSize(prefs: SharedPreferences?): String? = prefs?.getString(PREF_KEYBOARD_SIZE, "xl")
    }
}
