package expand

import android.content.Context
import android.graphics.drawable.Drawable
import app.resources.DrawableRes
import app.styles.BackgroundStyles
import theme.ExpandSettings
import theme.ThemeRepository
import utils.DensityHelper
import app.keyboard.utils.DrawableHelper

class ExpandButtonStyles(
    private val repo: ThemeRepository,
    private val keyboardBackgroundStyles: BackgroundStyles,
    private val context: Context,
) {

    /**
     * Read from the repository on every access, so theme changes apply without rebuilding this
     * object.
     */
    private val repoSettings: ExpandSettings
        get() = repo.expandSettings()

    val background: Drawable
        get() = keyboardBackgroundStyles.createOpaqueBackground()

    /**
     * A new drawable is loaded on each access, sized from the theme setting scaled by
     * DensityHelper.
     */
    val expandDrawable: Drawable
        get() = DrawableHelper.loadDrawable(
            context,
            DrawableRes.EXPAND_BUTTON,
            DensityHelper.scale(repoSettings.size, 10)
        )

    val cornerRadius: Int
        get() = repoSettings.size

    val iconSize: Int
        get() = repoSettings.size

    val strokeWidth: Int
        get() = repoSettings.size
}
