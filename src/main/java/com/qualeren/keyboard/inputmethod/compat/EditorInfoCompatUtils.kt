/*
 * Turns an editor's IME action id into a readable name for log output.
 */
package com.qualeren.keyboard.inputmethod.compat

import android.view.inputmethod.EditorInfo

/**
 * Names of editor values for logs.
 */
object EditorInfoCompatUtils {
    /**
     * Only the bits under IME_MASK_ACTION pick the name, so flags such as IME_FLAG_NO_ENTER_ACTION
     * do not change it; an unmatched value shows the full id, flags included, in
     * actionUnknown(...).
     */
    @JvmStatic
    fun imeActionName(imeActionId: Int): String =
        when (imeActionId and EditorInfo.IME_MASK_ACTION) {
            EditorInfo.IME_ACTION_UNSPECIFIED -> "actionUnspecified"
            EditorInfo.IME_ACTION_NONE -> "actionNone"
            EditorInfo.IME_ACTION_GO -> "actionGo"
            EditorInfo.IME_ACTION_SEARCH -> "actionSearch"
            EditorInfo.IME_ACTION_SEND -> "actionSend"
            EditorInfo.IME_ACTION_NEXT -> "actionNext"
            EditorInfo.IME_ACTION_DONE -> "actionDone"
            EditorInfo.IME_ACTION_PREVIOUS -> "actionPrevious"
            else -> "actionUnknown($imeActionId)"
        }
}
