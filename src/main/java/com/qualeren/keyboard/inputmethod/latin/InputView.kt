package com.qualeren.keyboard.inputmethod.latin

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Root of the IME's input view (keyboard_input.xml): the toolbar, the content area and the
 * keyboard, with room for views laid over them.
 */
class InputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
