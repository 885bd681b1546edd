package styles

import android.content.Context
import android.graphics.drawable.Drawable
import app.keyboard.utils.DrawableHelper
import resources.R
import style.Styles
import theme.ThemeRepository

/**
 * The look of the GIF and sticker panels, read from the theme current at call time.
 */
class Analytics(
    private val context: Context,
    private val repo: ThemeRepository,
) : Styles {
    override fun emptyStateIcon(): Drawable? =
        DrawableHelper.loadDrawable(context, R.drawable.ic_search, repo.currentTheme().hintColor(), true)

    override fun emptyStateTextColor(): Int = repo.currentTheme().foregroundColor()

    /**
     * Shown in a media cell until its image is loaded.
     */
    fun drawable(): Drawable =
        DrawableHelper.loadDrawable(context, R.drawable.placeholder, repo.currentTheme().keyColor(), true)

    val placeholder: Drawable
        get() = drawable()
}
