/*
 * Builds a ColorDrawable from the current theme's background colour with alpha forced to 255,
 * keeping its red, green and blue channels, so the result is fully opaque even when the theme
 * colour is translucent.
 */
package app.styles

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import theme.ThemeRepository

class BackgroundStyles(private val repo: ThemeRepository) {
    fun createOpaqueBackground(): Drawable {
        val backgroundColor = repo.currentTheme().backgroundColor()
        val opaqueBackgroundColor = Color.argb(
            255,
            Color.red(backgroundColor),
            Color.green(backgroundColor),
            Color.blue(backgroundColor)
        )
        return ColorDrawable(opaqueBackgroundColor)
    }
}
