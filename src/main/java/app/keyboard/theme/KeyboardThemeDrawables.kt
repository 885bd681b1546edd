/*
 * Builds the keyboard's drawables and colours from the current theme settings in the theme
 * repository. Every property is a getter, so each read fetches repo.settings again and calls
 * DrawableHelper afresh with a tint taken from the base, icon or surface colour; no result is kept
 * between reads.
 */
package app.keyboard.theme

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import app.keyboard.utils.ColorUtils
import app.keyboard.utils.DrawableHelper
import app.resources.DrawableRes
import app.styles.BackgroundStyles
import theme.ExpandSettings
import theme.ThemeRepository

class KeyboardThemeDrawables(
    private val repo: ThemeRepository,
    private val keyboardBackgroundStyles: BackgroundStyles,
    private val context: Context
) {

    /**
     * Shared path for the plain key drawables: tints the resource with the base colour passed
     * through ColorUtils.withAlpha with 50, using the three-argument DrawableHelper call.
     */
    private fun loadDrawable(resId: Int): Drawable {
        return DrawableHelper.loadDrawable(context, resId, ColorUtils.withAlpha(getTheme().baseColor, 50))
    }

    /**
     * Reads repo.settings on each call rather than caching, so a theme change shows up on the next
     * property read.
     */
    private fun getTheme(): ExpandSettings = repo.settings

    /**
     * The only property that ignores the theme; the background comes from the injected background
     * styles.
     */
    val backgroundDrawable: Drawable get() = keyboardBackgroundStyles.createOpaqueBackground()

    val normalKeyDrawable: Drawable get() = loadDrawable(DrawableRes.NORMAL_KEY)

    val pressedKeyDrawable: Drawable get() = loadDrawable(DrawableRes.PRESSED_KEY)

    val accentColor: Int get() = getTheme().accentColor

    val keyTextColor: Int get() = getTheme().baseColor

    val specialKeyDrawable: Drawable get() =
        DrawableHelper.loadDrawable(
            context,
            DrawableRes.SPECIAL_KEY,
            ColorUtils.withAlpha(getTheme().baseColor, 30),
            true
        )

    val spaceKeyDrawable: Drawable get() = loadDrawable(DrawableRes.SPACE_KEY)

    val iconDrawable: Drawable get() =
        DrawableHelper.loadDrawable(context, DrawableRes.ICON, getTheme().iconColor)

    val deleteKeyDrawable: Drawable get() = loadDrawable(DrawableRes.DELETE_KEY)

    val enterKeyDrawable: Drawable get() = loadDrawable(DrawableRes.ENTER_KEY)

    /**
     * Android uses the first state set that matches. A disabled key (state_enabled absent) gets
     * withAlpha(base, 25), and the empty set catches every other state with withAlpha(base, 50).
     * Swapping the rows would let the empty set match first.
     */
    val keyTextColorStateList: ColorStateList get() =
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

    val specialKeyRippleDrawable: Drawable get() =
        DrawableHelper.loadDrawable(
            context,
            DrawableRes.SPECIAL_KEY_RIPPLE,
            ColorUtils.withAlpha(getTheme().baseColor, 60),
            true
        )

    val topBarDrawable: Drawable get() =
        DrawableHelper.loadDrawable(
            context,
            DrawableRes.SPECIAL_KEY_RIPPLE,
            getTheme().surfaceColor,
            true
        )

    val candidateDrawable: Drawable get() =
        DrawableHelper.loadDrawable(
            context,
            DrawableRes.CANDIDATE,
            ColorUtils.withAlpha(getTheme().baseColor, 10),
            true
        )

    val popupDrawable: Drawable get() =
        DrawableHelper.loadDrawable(
            context,
            DrawableRes.CANDIDATE,
            ColorUtils.withAlpha(getTheme().surfaceColor, 30),
            true
        )

    val searchKeyDrawable: Drawable get() = loadDrawable(DrawableRes.SEARCH_KEY)

    /**
     * Same state order as keyTextColorStateList, but disabled text gets withAlpha(base, 50) and
     * enabled text the full base colour.
     */
    val textColorStateList: ColorStateList get() =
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
