/*
 * Maps the keyboard size key from Settings.readKeyboardSize to resource fractions for spacing,
 * height and padding, to an index, and between keys and localized display labels. The fraction and
 * label mappings treat any unknown or missing key as "xl". Label and key conversion are inverses
 * for the four known keys.
 */
package com.qualeren.keyboard.inputmethod.latin.settings

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources

import resources.FractionRes
import resources.StringRes

/**
 * Keyboard size options.
 * Maps the stored keyboard size key to fractions, an index and display labels.
 */
class KeyboardSizeOptions {

    fun getKeyboardSpacingFraction(prefs: SharedPreferences?, res: Resources): Float {
        // A base and pbase of 1 return the resource fraction unscaled, whether it is declared
        // relative to the base or the parent.
        return when (Settings.readKeyboardSize(prefs)) {
            "xs" -> res.getFraction(FractionRes.keyboard_size_xs, 1, 1)
            "s" -> res.getFraction(FractionRes.keyboard_size_s, 1, 1)
            "l" -> res.getFraction(FractionRes.keyboard_size_l, 1, 1)
            "xl" -> res.getFraction(FractionRes.keyboard_size_xl, 1, 1)
            else -> res.getFraction(FractionRes.keyboard_size_xl, 1, 1)
        }
    }

    /**
     * "xs" has no height fraction of its own and reuses keyboard_size_s, so xs and s keyboards
     * match in height and differ only in spacing and padding.
     */
    fun getKeyboardHeightFraction(prefs: SharedPreferences?, res: Resources): Float {
        return when (Settings.readKeyboardSize(prefs)) {
            "xs" -> res.getFraction(FractionRes.keyboard_size_s, 1, 1)
            "s" -> res.getFraction(FractionRes.keyboard_size_s, 1, 1)
            "l" -> res.getFraction(FractionRes.keyboard_size_l, 1, 1)
            "xl" -> res.getFraction(FractionRes.keyboard_size_xl, 1, 1)
            else -> res.getFraction(FractionRes.keyboard_size_xl, 1, 1)
        }
    }

    fun getKeyboardPaddingFraction(prefs: SharedPreferences?, res: Resources): Float {
        return when (Settings.readKeyboardSize(prefs)) {
            "xs" -> res.getFraction(FractionRes.keyboard_padding_xs, 1, 1)
            "s" -> res.getFraction(FractionRes.keyboard_padding_s, 1, 1)
            "l" -> res.getFraction(FractionRes.keyboard_padding_l, 1, 1)
            "xl" -> res.getFraction(FractionRes.keyboard_padding_xl, 1, 1)
            else -> res.getFraction(FractionRes.keyboard_padding_xl, 1, 1)
        }
    }

    /**
     * Only "xl" (1) and "l" (2) get their own index; "xs", "s" and any unknown key all give 3, so
     * here an unrecognized key does not match "xl".
     */
    fun getKeyboardSizeIndex(prefs: SharedPreferences?, res: Resources): Int {
        return when (Settings.readKeyboardSize(prefs)) {
            "xl" -> 1
            "l" -> 2
            else -> 3
        }
    }

    fun getSizeKeyFromLabel(context: Context, label: String): String {
        // Labels are compared with strings resolved in the current locale, so a label that matches
        // none of them becomes "xl".
        return when (label) {
            context.getString(StringRes.keyboard_size_label_xs) -> "xs"
            context.getString(StringRes.keyboard_size_label_s) -> "s"
            context.getString(StringRes.keyboard_size_label_l) -> "l"
            context.getString(StringRes.keyboard_size_label_xl) -> "xl"
            else -> "xl"
        }
    }

    fun getSizeLabel(context: Context, sizeKey: String): String {
        return when (sizeKey) {
            "xs" -> context.getString(StringRes.keyboard_size_label_xs)
            "s" -> context.getString(StringRes.keyboard_size_label_s)
            "l" -> context.getString(StringRes.keyboard_size_label_l)
            "xl" -> context.getString(StringRes.keyboard_size_label_xl)
            else -> context.getString(StringRes.keyboard_size_label_xl)
        }
    }

    companion object
}
