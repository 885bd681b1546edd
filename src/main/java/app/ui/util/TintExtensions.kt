package app.ui.util

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View

/**
 * Tints the view's background with one colour for every state.
 */
fun View.setBackgroundTint(color: Int) {
    backgroundTintList = ColorStateList.valueOf(color)
}

/**
 * Tints the drawable with one colour.
 */
fun Drawable.applyTint(color: Int) {
    setTint(color)
}
