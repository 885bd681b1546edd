/*
 * Hands out panel colours and drawables by asking ThemeRepository for the current theme on each
 * call, so nothing is cached between calls.
 */
package app.styles

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import app.keyboard.utils.ColorUtils
import app.keyboard.utils.DrawableHelper
import app.resources.DrawableRes
import theme.ThemeRepository

class PanelStyles(private val repo: ThemeRepository, private val context: Context) {

    fun createBackground(): Drawable {
        return DrawableHelper.loadDrawable(context, DrawableRes.panelBackground, repo.currentTheme().panelColor())
    }

    fun getAccentColor(): Int = repo.currentTheme().primaryColor()

    fun createSolidDrawable(): Drawable {
        return ColorDrawable(repo.currentTheme().solidColor())
    }

    fun getSurfaceColor(): Int {
        return repo.currentTheme().foregroundColor()
    }

    fun getPressedColor(): Int {
        // Pressed and divider colours are the same foreground colour. They differ only in the
        // alpha argument given to withAlpha: 80 here and 10 for the divider.
        return ColorUtils.withAlpha(repo.currentTheme().foregroundColor(), 80)
    }

    fun getDividerColor(): Int {
        return ColorUtils.withAlpha(repo.currentTheme().foregroundColor(), 10)
    }
}
