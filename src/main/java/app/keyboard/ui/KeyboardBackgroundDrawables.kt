/*
 * Exposes keyboard colors and background drawables taken from the current ThemeRepository
 * settings. Every property is a getter, so each read fetches repo.settings again and each drawable
 * property loads a new drawable. A theme change shows up on the next read with no cache to clear.
 */
package app.keyboard.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import app.keyboard.utils.ColorUtils
import app.keyboard.utils.DrawableHelper
import app.resources.DrawableRes
import app.styles.BackgroundStyles
import theme.ExpandSettings
import theme.ThemeRepository

class KeyboardBackgroundDrawables(
    private val keyboardBackgroundStyles: BackgroundStyles,
    private val repo: ThemeRepository,
    private val context: Context,
) {

    private val theme: ExpandSettings
        get() = repo.settings

    val keyColor get() = theme.keyColor

    val keyTextColor get() = theme.textColor

    /**
     * The pressed tint is the theme text color with the alpha argument 30, so it follows textColor
     * rather than keyColor.
     */
    val keyPressedColor get() = ColorUtils.withAlpha(theme.textColor, 30)

    val keyBackground get() = DrawableHelper.loadDrawable(
        context,
        DrawableRes.n0
    )

    val specialKeyBackground get() = DrawableHelper.loadDrawable(
        context,
        DrawableRes.m0
    )

    val suggestionBackground get() = DrawableHelper.loadDrawable(
        context,
        DrawableRes.o0,
        theme.strokeWidth
    )

    /**
     * Builds a new StateListDrawable on every read and adds only a pressed-state entry. That entry
     * is the p0 drawable tinted with the border color at alpha argument 20.
     */
    val pressedKeyBackground: Drawable get() {
        return StateListDrawable().apply {
            addState(
                intArrayOf(android.R.attr.state_pressed),
                DrawableHelper.loadDrawable(
                    context,
                    DrawableRes.p0,
                    ColorUtils.withAlpha(theme.borderColor, 20)
                )
            )
        }
    }

    val borderColor get() = theme.borderColor

    val accentColor get() = theme.textColor

    val panelBackground get() = theme.panelBackground

    val shadowColor get() = theme.shadowColor

    val strokeWidth get() = theme.strokeWidth

    val popupBackground get() = DrawableHelper.loadDrawable(
        context,
        DrawableRes.q0,
        theme.textColor
    )

    val cornerRadius get() = theme.textColor

    /**
     * LayerDrawable draws its array in order. The opaque background from BackgroundStyles sits at
     * the bottom, with a ColorDrawable of layerColor drawn over it.
     */
    val layeredBackground: Drawable get() {
        return LayerDrawable(
            arrayOf(
                keyboardBackgroundStyles.createOpaqueBackground(),
                ColorDrawable(theme.layerColor)
            )
        )
    }
}
