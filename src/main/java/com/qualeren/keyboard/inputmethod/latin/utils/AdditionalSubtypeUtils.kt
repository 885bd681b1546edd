package com.qualeren.keyboard.inputmethod.latin.utils

import android.view.inputmethod.InputMethodSubtype
import com.qualeren.keyboard.inputmethod.latin.settings.SettingsSubtype

/**
 * Turns the keyboard's input method subtypes into the language list of the settings panel and
 * back.
 */
object AdditionalSubtypeUtils {
    /** Sorted by display name, as the settings list shows them. */
    @JvmStatic
    fun sortSubtypesForSettingsActivity(subtypes: List<InputMethodSubtype>): List<InputMethodSubtype> =
        subtypes.sortedBy { SubtypeLocaleUtils.getSubtypeDisplayName(it) }

    /** This keyboard registers no additional subtypes, so the given ones are all there are. */
    @JvmStatic
    fun readAdditionalSubtypes(subtypes: List<InputMethodSubtype>): List<InputMethodSubtype> = subtypes

    /**
     * One settings entry per locale (later subtypes of a locale already listed are aliases and
     * are dropped), enabled when the keyboard has a subtype of that locale enabled.
     */
    @JvmStatic
    fun removeLocaleAliases(
        enabledSubtypes: List<InputMethodSubtype>,
        subtypes: List<InputMethodSubtype>,
    ): List<SettingsSubtype> {
        val enabledLocales = enabledSubtypes.map { it.locale }.toSet()
        return subtypes.distinctBy { it.locale }.map { subtype ->
            SettingsSubtype.of(subtype).also { it.setEnabled(subtype.locale in enabledLocales) }
        }
    }

    @JvmStatic
    fun toInputMethodSubtypes(subtypes: List<SettingsSubtype>): List<InputMethodSubtype> =
        subtypes.map { it.getSubtype() }
}
