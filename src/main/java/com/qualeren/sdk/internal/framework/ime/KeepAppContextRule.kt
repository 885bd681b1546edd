/*
 * Forces NONE for editors in the one hard-coded package and returns null for all others, so later
 * rules decide.
 */
package com.qualeren.sdk.internal.framework.ime

import android.view.inputmethod.EditorInfo
import com.qualeren.sdk.KeyboardContext
import com.qualeren.sdk.KeyboardContextRule

internal class KeepAppContextRule : KeyboardContextRule {
    override fun process(editorInfo: EditorInfo): KeyboardContext? = if (
        editorInfo.packageName == "com.google.android.keep"
    ) {
        KeyboardContext.NONE
    } else {
        null
    }
}
