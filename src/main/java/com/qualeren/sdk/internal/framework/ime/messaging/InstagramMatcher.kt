/*
 * Matches a multi-line text field with no editor action, but only in the one app whose package
 * name it checks. The generic matcher rejects this case because it requires a listed action.
 */
package com.qualeren.sdk.internal.framework.ime.messaging

import android.text.InputType
import android.view.inputmethod.EditorInfo

internal class InstagramMatcher() : MessagingMatcher {
    override fun matches(
        imeOptions: Int,
        inputType: Int,
        packageName: String,
    ): Boolean {
        return inputType and InputType.TYPE_MASK_CLASS == InputType.TYPE_CLASS_TEXT &&
            imeOptions and EditorInfo.IME_MASK_ACTION == EditorInfo.IME_ACTION_NONE &&
            inputType and InputType.TYPE_TEXT_FLAG_MULTI_LINE != 0 &&
            packageName == "com.instagram.android"
    }
}
