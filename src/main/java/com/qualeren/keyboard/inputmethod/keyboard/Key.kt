package com.qualeren.keyboard.inputmethod.keyboard

import android.graphics.Rect

/**
 * One key of a keyboard layout: its code and its bounds inside the KeyboardView.
 */
class Key(val code: Int, val bounds: Rect)
