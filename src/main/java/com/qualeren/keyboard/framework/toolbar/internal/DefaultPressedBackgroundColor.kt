/*
 * Pressed-background color used when none is set: fully transparent.
 */
package com.qualeren.keyboard.framework.toolbar.internal

import android.graphics.Color

internal object DefaultPressedBackgroundColor : () -> Int {
    override fun invoke(): Int = Color.TRANSPARENT
}
