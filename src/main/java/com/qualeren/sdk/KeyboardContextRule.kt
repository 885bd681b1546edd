package com.qualeren.sdk

import android.view.inputmethod.EditorInfo
import androidx.annotation.Keep

/**
 * Maps an editor to a [KeyboardContext], or null when the rule does not apply.
 */
@Keep
interface KeyboardContextRule {
  fun process(editorInfo: EditorInfo): KeyboardContext?
}
