package com.qualeren.keyboard.inputmethod.latin.utils

import android.view.inputmethod.EditorInfo

/**
 * Helpers on the input type and IME options of an editor.
 */
object InputTypeUtils {
    /**
     * The action id the editor asks for: none when it has no editor or forbids an enter action,
     * else the action part of its IME options.
     */
    @JvmStatic
    fun getImeOptionsActionId(editorInfo: EditorInfo?): Int {
        if (editorInfo == null || editorInfo.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION != 0) {
            return EditorInfo.IME_ACTION_NONE
        }
        return editorInfo.imeOptions and EditorInfo.IME_MASK_ACTION
    }
}
