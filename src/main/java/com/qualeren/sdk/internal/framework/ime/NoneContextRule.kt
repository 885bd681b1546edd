/*
 * Returns NONE for plain-text fields with no variation, in a listed browser package, whose action
 * is send, next or done. It returns null otherwise, so those fields never reach the browser rule.
 */
package com.qualeren.sdk.internal.framework.ime

import android.view.inputmethod.EditorInfo
import com.qualeren.sdk.KeyboardContext
import com.qualeren.sdk.KeyboardContextRule
import com.qualeren.sdk.internal.SupportedAppsRegistry

internal class NoneContextRule : KeyboardContextRule {
    override fun process(editorInfo: EditorInfo): KeyboardContext? {
        val typeValue = editorInfo.inputType
        val noneInputTypeMatch = getVariation(typeValue) == 0 && isClassText(typeValue)
        val noneAppMatch = SupportedAppsRegistry.instance.getBrowserPackages().contains(editorInfo.packageName)
        val noneIdMatch = isActionId(editorInfo.imeOptions)
        return if (noneInputTypeMatch && noneAppMatch && noneIdMatch) {
            KeyboardContext.NONE
        } else {
            null
        }
    }

    /**
     * Example: IME_ACTION_DONE | IME_FLAG_NO_EXTRACT_UI masks to IME_ACTION_DONE and matches.
     * Flags outside the action mask are ignored.
     */
    private fun isActionId(i: Int): Boolean = actionValues.contains(i and EditorInfo.IME_MASK_ACTION)

    companion object {
        private val actionValues = listOf(EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE)
    }
}
