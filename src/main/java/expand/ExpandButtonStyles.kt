/*
 * Supplies the panel's background, expand icon and sizes from the current theme. Every property is
 * a getter, so each read queries the theme repository or background styles again and follows theme
 * changes.
 */
package expand

import android.content.Context
import android.graphics.drawable.Drawable
import app.resources.DrawableRes
import app.styles.BackgroundStyles
import theme.ExpandSettings
import theme.ThemeRepository
import app.keyboard.utils.ColorUtils
import app.keyboard.utils.DrawableHelper

class ExpandButtonStyles(
    private val repo: ThemeRepository,
    private val keyboardBackgroundStyles: BackgroundStyles,
    private val context: Context,
) {

    private val repoSettings: ExpandSettings
        get() = repo.getCurrentThemeSettings()

    val background: Drawable
        get() = keyboardBackgroundStyles.createOpaqueBackground()

    /**
     * The icon is tinted with the theme text color after ColorUtils.withAlpha adjusts it.
     */
    val expandDrawable: Drawable
        get() = DrawableHelper.loadDrawable(
            context,
            DrawableRes.EXPAND_BUTTON,
            ColorUtils.withAlpha(repoSettings.getTextColor(), 10)
        )

    val cornerRadius: Int
        get() = repoSettings.getShadowColor()

    val iconSize: Int
        get() = repoSettings.getTextColor()

    val strokeWidth: Int
        get() = repoSettings.getTextColor()
}
