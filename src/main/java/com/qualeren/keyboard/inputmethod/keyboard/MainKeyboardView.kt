package com.qualeren.keyboard.inputmethod.keyboard

import android.content.Context
import android.util.AttributeSet

/**
 * The IME's main keyboard view (R.id.keyboard_view in keyboard_input.xml).
 */
class MainKeyboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : KeyboardView(context, attrs, defStyleAttr)
