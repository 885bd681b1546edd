/*
 * Recognises a messaging text field from its editor flags alone: the field must be of the text
 * class and multi-line, and use an action and a variation from the listed sets.
 */
package com.qualeren.sdk.internal.framework.ime.messaging

import android.text.InputType
import android.view.inputmethod.EditorInfo

internal class GenericMessagingMatcher : MessagingMatcher {
    private fun matchesEditorInfo(
        imeOptions: Int,
        inputType: Int,
    ): Boolean {
        // Each mask is applied before its comparison, because infix `and` binds tighter than `in`
        // and `==`. For example, a multi-line normal text field with the done action passes, but
        // the same field with the search action fails.
        return imeOptions and EditorInfo.IME_MASK_ACTION in allowedImeActions &&
            inputType and InputType.TYPE_MASK_CLASS == InputType.TYPE_CLASS_TEXT &&
            inputType and InputType.TYPE_TEXT_FLAG_MULTI_LINE != 0 &&
            inputType and InputType.TYPE_MASK_VARIATION in allowedVariations
    }

    override fun matches(
        imeOptions: Int,
        inputType: Int,
        packageName: String,
    ): Boolean {
        // The package name is ignored, so a field in any app can match.
        return matchesEditorInfo(imeOptions, inputType)
    }

    companion object {
        private val allowedImeActions = listOf(
            EditorInfo.IME_ACTION_SEND,
            EditorInfo.IME_ACTION_NEXT,
            EditorInfo.IME_ACTION_DONE,
        )

        private val allowedVariations = listOf(
            InputType.TYPE_TEXT_VARIATION_NORMAL,
            InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE,
            InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE,
        )
    }
}
