/*
 * Marks password editors as PASSWORD. A match is a text-class field with the password,
 * visible-password or web-password variation, or a number-class field with the numeric password
 * variation.
 */
package com.qualeren.sdk.internal.framework.ime

import android.text.InputType
import android.view.inputmethod.EditorInfo
import com.qualeren.sdk.KeyboardContext
import com.qualeren.sdk.KeyboardContextRule

internal class PasswordContextRule : KeyboardContextRule {
    override fun process(editorInfo: EditorInfo): KeyboardContext? {
        val typeValue = editorInfo.inputType
        val passwordActive = isPasswordInput(typeValue, getVariation(typeValue))
        return if (passwordActive) KeyboardContext.PASSWORD else null
    }

    /**
     * Each variation is checked together with its class because text and number variations share
     * the same bit range. Checking the variation alone could misread a field of the other class.
     */
    private fun isPasswordInput(inputType: Int, variation: Int): Boolean {
        val passwordClass = inputType and InputType.TYPE_MASK_CLASS
        return (
            passwordClass == InputType.TYPE_CLASS_TEXT &&
                passwordVariations.contains(
                    variation,
                )
            ) ||
            (passwordClass == InputType.TYPE_CLASS_NUMBER && variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD)
    }

    companion object {
        private val passwordVariations = listOf(
            InputType.TYPE_TEXT_VARIATION_PASSWORD,
            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
            InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD,
        )
    }
}
