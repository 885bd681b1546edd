/*
 * Matches a single-line text field whose action is send, but only in the one app it checks. The
 * generic matcher never accepts this case because it requires the multi-line flag.
 */
package com.qualeren.sdk.internal.framework.ime.messaging

import android.text.InputType
import android.view.inputmethod.EditorInfo

internal class SnapchatMatcher : MessagingMatcher {
    override fun matches(
        imeOptions: Int,
        inputType: Int,
        packageName: String,
    ): Boolean {
        return inputType and InputType.TYPE_MASK_CLASS == InputType.TYPE_CLASS_TEXT &&
            imeOptions and EditorInfo.IME_MASK_ACTION == EditorInfo.IME_ACTION_SEND &&
            inputType and InputType.TYPE_TEXT_FLAG_MULTI_LINE == 0 &&
            packageName == "com.snapchat.android"
    }
}
