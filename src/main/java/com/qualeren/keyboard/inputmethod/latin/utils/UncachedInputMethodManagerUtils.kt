package com.qualeren.keyboard.inputmethod.latin.utils

import android.content.Context
import android.provider.Settings
import android.view.inputmethod.InputMethodManager

/**
 * Reads the input method state straight from the system, without caching.
 */
object UncachedInputMethodManagerUtils {

    /**
     * True when an input method of this package is in the enabled input method list.
     */
    @JvmStatic
    fun isThisImeEnabled(context: Context, imm: InputMethodManager): Boolean {
        val packageName = context.packageName
        return imm.enabledInputMethodList.any { it.packageName == packageName }
    }

    /**
     * True when this package's input method is enabled and is the default (current) one.
     */
    @JvmStatic
    fun isThisImeCurrent(context: Context, imm: InputMethodManager): Boolean {
        if (!isThisImeEnabled(context, imm)) return false
        val current = Settings.Secure.getString(context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
            ?: return false
        return current.substringBefore('/') == context.packageName
    }
}
