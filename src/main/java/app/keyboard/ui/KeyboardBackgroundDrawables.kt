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
import app.theme.ExpandSettings
import app.theme.ThemeRepository

class KeyboardBackgroundDrawables(
    private val keyboardBackgroundStyles: BackgroundStyles,
    private val repo: ThemeRepository,
    private val context: Context,
) {

    /**
     * The theme is fetched from the repository on every access, so each getter reflects the theme
     * current at call time.
     */
    private val theme: ExpandSettings
        get() = repo.getCurrentTheme()

    fun getKeyColor() = theme.keyColor

    fun getKeyTextColor() = theme.textColor

    fun getKeyPressedColor() = ColorUtils.withAlpha(theme.textColor, 30)

    fun getKeyBackground() = DrawableHelper.loadDrawable(
        context,
        DrawableRes.n0
    )

    fun getSpecialKeyBackground() = DrawableHelper.loadDrawable(
        context,
        DrawableRes.m0
    )

    fun getSuggestionBackground() = DrawableHelper.loadDrawable(
        context,
        DrawableRes.o0,
        theme.strokeWidth
    )

    /**
     * Only the pressed state has a drawable, so in any other state this draws nothing.
     */
    fun getPressedKeyBackground(): Drawable {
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

    fun getBorderColor() = theme.borderColor

    fun getAccentColor() = theme.textColor

    fun getPanelBackground() = theme.panelBackground

    fun getShadowColor() = theme.shadowColor

    fun getStrokeWidth() = theme.strokeWidth

    fun getPopupBackground() = DrawableHelper.loadDrawable(
        context,
        DrawableRes.q0,
        theme.textColor
    )

    fun getCornerRadius() = theme.textColor

    /**
     * Later layers draw on top: the opaque background is at the bottom and the layerColor fill is
     * drawn over it.
     */
    fun getLayeredBackground(): Drawable {
        return LayerDrawable(
            arrayOf(
                keyboardBackgroundStyles.createOpaqueBackground(),
                ColorDrawable(theme.layerColor)
            )
        )
    }
}
