/*
 * Supplies theme-derived visuals for the browser screens: a tinted icon plus background and
 * foreground colors, all taken from the current expand settings.
 */
package app.browser

import android.content.Context
import android.graphics.drawable.Drawable
import app.keyboard.utils.ColorUtils
import app.keyboard.utils.DrawableHelper
import app.resources.DrawableRes
import theme.ExpandSettings
import theme.ThemeRepository

class BrowserStyles(
    private val repo: ThemeRepository,
    private val context: Context,
) {
    /**
     * Read from the repository on every access, so each call reflects the current theme rather
     * than a value held since construction.
     */
    private val styleSettings: ExpandSettings
        get() = repo.getExpandSettings()

    /**
     * The icon tint is the settings' icon color with alpha 40 applied.
     */
    fun getIcon(): Drawable =
        DrawableHelper
            .loadDrawable(
                context = context,
                drawableRes = DrawableRes.ICON,
                tintColor = ColorUtils.withAlpha(styleSettings.getIconColor(), 40),
                mutateDrawable = true,
            )

    fun getBackgroundColor(): Int = styleSettings.backgroundColor()

    fun getForegroundColor(): Int = styleSettings.foregroundColor()
}
