package com.qualeren.keyboard.inputmethod.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The view that shows a [Keyboard]; setting another keyboard redraws it.
 */
open class KeyboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    var keyboard: Keyboard? = null
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }
}
