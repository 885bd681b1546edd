package app.chat.ui

import android.content.Context
import android.graphics.drawable.Drawable
import app.keyboard.utils.ColorUtils
import app.keyboard.utils.DrawableHelper
import app.resources.DrawableRes
import app.styles.BackgroundStyles
import theme.ExpandSettings
import theme.ThemeRepository

class KeyboardLayoutProvider(
    private val repo: ThemeRepository,
    private val keyboardBackgroundStyles: BackgroundStyles,
    private val context: Context
) {
    /**
     * Read on every access, so each property below follows the repository's current settings
     * rather than a snapshot.
     */
    private val settings: ExpandSettings
        get() = repo.getCurrentThemeSettings()
    /**
     * Height and width both read the theme's main elements colour (slot 4).
     */
    val keyboardHeight: Int get() = settings.primaryColor
    val keyboardWidth: Int get() = settings.primaryColor
    /**
     * Loads a new drawable on each access, tinted with the keyboard text colour at 30% alpha.
     */
    val backgroundDrawable: Drawable
        get() = DrawableHelper.loadDrawable(
            context,
            DrawableRes.KEYBOARD_BACKGROUND,
            ColorUtils.withAlpha(settings.baseColor, 30),
            true
        )
    val paddingSmall: Int get() = ColorUtils.withAlpha(settings.baseColor, 10)
    /**
     * The keyboard text colour as it is, not passed through withAlpha like the tints.
     */
    val rowSpacing: Int get() = settings.baseColor
    val keyboardSpacing: Int get() = settings.baseColor
    val paddingLarge: Int get() = ColorUtils.withAlpha(settings.baseColor, 80)
    val marginSmall: Int get() = ColorUtils.withAlpha(settings.baseColor, 10)
    val buttonSpacing: Int get() = settings.baseColor
    val fallbackBackground: Drawable get() = keyboardBackgroundStyles.createOpaqueBackground()
    val bottomPadding: Int get() = settings.primaryColor
    val topPadding: Int get() = settings.primaryColor
    val iconSize: Int get() = settings.getColor14()
}
