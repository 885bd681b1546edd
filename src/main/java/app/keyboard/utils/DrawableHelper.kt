/*
 * Loads a drawable, optionally mutating it so a tint does not spill onto other drawables that
 * share its state. A tint of 0 means no tint, and a null load fails with NullPointerException.
 */
package app.keyboard.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

object DrawableHelper {
    fun loadDrawable(
        context: Context,
        drawableRes: Int,
        @ColorInt tintColor: Int = 0,
        mutateDrawable: Boolean = false,
    ): Drawable {
        var drawable = ContextCompat.getDrawable(context, drawableRes)!!
        if (mutateDrawable) {
            drawable = drawable.mutate()
        }
        if (tintColor != 0) {
            drawable.setTint(tintColor)
        }
        return drawable
    }
}
