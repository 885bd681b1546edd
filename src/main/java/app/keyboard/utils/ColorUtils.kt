package app.keyboard.utils

import android.graphics.Color

object ColorUtils {
    /**
     * The colour with its alpha set to the given percentage (0-100) of fully opaque.
     */
    @JvmStatic
    fun withAlpha(color: Int, percent: Int): Int =
        Color.argb(percent * 255 / 100, Color.red(color), Color.green(color), Color.blue(color))
}
