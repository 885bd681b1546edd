package app.style

import android.content.Context
import android.graphics.drawable.Drawable
import app.keyboard.utils.DrawableHelper
import app.resources.DrawableRes
import style.Styles
import theme.ThemeRepository

/**
 * Look of the emoji panel. Every call reads repo.currentTheme(), so it follows the theme that is
 * current at call time.
 */
class EmojiStyles(private val repo: ThemeRepository, private val context: Context) : Styles {

    /** The search icon, tinted like the empty-state text. */
    override fun emptyStateIcon(): Drawable? =
        DrawableHelper.loadDrawable(context, DrawableRes.searchButton, emptyStateTextColor(), mutateDrawable = true)

    override fun emptyStateTextColor(): Int = repo.currentTheme().foregroundColor()
}
