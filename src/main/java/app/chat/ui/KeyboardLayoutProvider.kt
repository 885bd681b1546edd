package app.chat.ui

import android.content.Context
import android.graphics.drawable.Drawable
import app.keyboard.utils.DensityHelper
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
        get() = repo.currentSettings()
    /**
     * Height and width both come from baseSize, so the keyboard is square.
     */
    val keyboardHeight: Int get() = settings.baseSize
    val keyboardWidth: Int get() = settings.baseSize
    /**
     * Loads a new drawable on each access, sized from 30 dp at the current density.
     */
    val backgroundDrawable: Drawable
        get() = DrawableHelper.loadDrawable(
            context,
            DrawableRes.KEYBOARD_BACKGROUND,
            DensityHelper.dpToPx(settings.density, 30),
            true
        )
    val paddingSmall: Int get() = DensityHelper.dpToPx(settings.density, 10)
    /**
     * Raw density value, not passed through dpToPx like the paddings.
     */
    val rowSpacing: Int get() = settings.density
    val keyboardSpacing: Int get() = settings.density
    val paddingLarge: Int get() = DensityHelper.dpToPx(settings.density, 80)
    val marginSmall: Int get() = DensityHelper.dpToPx(settings.density, 10)
    val buttonSpacing: Int get() = settings.density
    val fallbackBackground: Drawable get() = keyboardBackgroundStyles.createOpaqueBackground()
    val bottomPadding: Int get() = settings.baseSize
    val topPadding: Int get() = settings.baseSize
    val iconSize: Int get() = settings.iconSize
}
