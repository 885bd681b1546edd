package com.qualeren.keyboard.inputmethod.latin.settings

import android.content.SharedPreferences

class SettingsValidator(private val sharedPreferences: SharedPreferences) {

    /**
     * Returns true only when a value exists under key and its runtime class equals type exactly.
     * Subclasses do not match.
     */
    fun hasValueOfType(key: String, type: Class<*>): Boolean {
        val value = sharedPreferences.all[key]
        return value?.javaClass == type
    }
}
