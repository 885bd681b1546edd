package app.keyboard.theme

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import app.keyboard.utils.ColorUtils
import app.keyboard.utils.DrawableHelper
import app.resources.DrawableRes
import app.styles.BackgroundStyles
import app.theme.ExpandSettings
import app.theme.ThemeRepository

/**
 * Drawables and colors are rebuilt from the current theme settings on each call; nothing is cached
 * in this class.
 */
class KeyboardThemeDrawables(
    private val repo: ThemeRepository,
    private val keyboardBackgroundStyles: BackgroundStyles,
    private val context: Context
) {

    private fun loadDrawable(resId: Int): Drawable {
        return DrawableHelper.loadDrawable(context, resId, ColorUtils.withAlpha(getTheme().baseColor, 50))
    }

    /**
     * Reads repo.settings on every call, so a theme change shows up in the next drawable
     * requested.
     */
    private fun getTheme(): ExpandSettings = repo.settings

    fun getBackgroundDrawable(): Drawable = keyboardBackgroundStyles.createOpaqueBackground()

    fun getNormalKeyDrawable(): Drawable = loadDrawable(DrawableRes.NORMAL_KEY)

    fun getPressedKeyDrawable(): Drawable = loadDrawable(DrawableRes.PRESSED_KEY)

    fun getAccentColor(): Int = getTheme().accentColor

    fun getKeyTextColor(): Int = getTheme().accentColor

    fun getSpecialKeyDrawable(): Drawable =
        DrawableHelper.loadDrawable(
            context,
            DrawableRes.SPECIAL_KEY,
            ColorUtils.withAlpha(getTheme().baseColor, 30),
            true
        )

    fun getSpaceKeyDrawable(): Drawable = loadDrawable(DrawableRes.SPACE_KEY)

    fun getIconDrawable(): Drawable =
        DrawableHelper.loadDrawable(context, DrawableRes.ICON, getTheme().iconColor)

    fun getDeleteKeyDrawable(): Drawable = loadDrawable(DrawableRes.DELETE_KEY)

    fun getEnterKeyDrawable(): Drawable = loadDrawable(DrawableRes.ENTER_KEY)

    /**
     * Order matters: the first matching state set wins. The empty set matches every state, so it
     * must stay last. The negated attribute matches disabled views.
     */
    fun getKeyTextColorStateList(): ColorStateList =
        ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf()
            ),
            intArrayOf(
                ColorUtils.withAlpha(getTheme().baseColor, 25),
                ColorUtils.withAlpha(getTheme().baseColor, 50)
            )
        )

    fun getSpecialKeyRippleDrawable(): Drawable =
        DrawableHelper.loadDrawable(
            context,
            DrawableRes.SPECIAL_KEY_RIPPLE,
            ColorUtils.withAlpha(getTheme().baseColor, 60),
            true
        )

    /**
     * Shares the special-key ripple resource but is tinted with surfaceColor instead of baseColor.
     */
    fun getTopBarDrawable(): Drawable =
        DrawableHelper.loadDrawable(
            context,
            DrawableRes.SPECIAL_KEY_RIPPLE,
            getTheme().surfaceColor,
            true
        )

    fun getCandidateDrawable(): Drawable =
        DrawableHelper.loadDrawable(
            context,
            DrawableRes.CANDIDATE,
            ColorUtils.withAlpha(getTheme().baseColor, 10),
            true
        )

    /**
     * Shares the candidate resource, tinted from surfaceColor rather than baseColor.
     */
    fun getPopupDrawable(): Drawable =
        DrawableHelper.loadDrawable(
            context,
            DrawableRes.CANDIDATE,
            ColorUtils.withAlpha(getTheme().surfaceColor, 30),
            true
        )

    fun getSearchKeyDrawable(): Drawable = loadDrawable(DrawableRes.SEARCH_KEY)

    fun getTextColorStateList(): ColorStateList =
        ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf()
            ),
            intArrayOf(
                ColorUtils.withAlpha(getTheme().baseColor, 50),
                getTheme().baseColor
            )
        )
}
