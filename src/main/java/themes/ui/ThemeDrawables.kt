package themes.ui

import android.content.Context
import resources.R
import app.styles.BackgroundStyles
import themedata.ThemeRepository
import app.keyboard.utils.ColorUtils
import app.keyboard.utils.DrawableHelper

/**
 * Hands out keyboard drawables and colors tinted from the theme selected at call time. This class
 * keeps no cache, so a theme change shows up on the next call.
 */
class ThemeDrawables(
    private val repo: ThemeRepository,
    private val keyboardBackgroundStyles: BackgroundStyles,
    private val context: Context
) {
    /**
     * Queried on every call, so no color snapshot is taken when this object is built.
     */
    private fun currentColors() = repo.selectedColors()
    fun backgroundDrawable() = keyboardBackgroundStyles.createOpaqueBackground()
    fun keyBackground() = DrawableHelper.loadDrawable(
        context,
        R.drawable.key_background,
        currentColors().keyColor()
    )

    fun keyPressedBackground() = DrawableHelper.loadDrawable(
        context,
        R.drawable.key_pressed_background,
        currentColors().keyPressedColor(),
        true
    )
    /**
     * Same color that tints keyPressedBackground, for views that need the raw value.
     */
    fun keyPressedColor() = currentColors().keyPressedColor()

    /**
     * Popup and punctuation backgrounds share the same faded foreground tint.
     */
    fun popupBackground() = DrawableHelper.loadDrawable(
        context,
        R.drawable.popup_background,
        ColorUtils.withAlpha(currentColors().foregroundColor(), 10)
    )

    fun popupPressedBackground() = DrawableHelper.loadDrawable(
        context,
        R.drawable.popup_pressed_background,
        currentColors().popupColor()
    )
    /**
     * Matches the tint of popupPressedBackground.
     */
    fun popupPressedColor() = currentColors().popupColor()

    fun suggestionBackground() = DrawableHelper.loadDrawable(
        context,
        R.drawable.suggestion_background,
        currentColors().suggestionColor()
    )

    fun hintBackground() = DrawableHelper.loadDrawable(
        context,
        R.drawable.hint_background,
        currentColors().keyColor()
    )
    /**
     * Matches the tint of hintBackground.
     */
    fun hintColor() = currentColors().keyColor()

    fun hintPressedBackground() = DrawableHelper.loadDrawable(
        context,
        R.drawable.hint_pressed_background,
        currentColors().keyColor()
    )

    fun punctuationBackground() =
        DrawableHelper.loadDrawable(
            context,
            R.drawable.punctuation_background,
            ColorUtils.withAlpha(currentColors().foregroundColor(), 10)
        )

    fun toolbarBackground() = DrawableHelper.loadDrawable(
        context,
        R.drawable.toolbar_background, currentColors().toolbarColor()
    )

    fun toolbarIconBackground() = DrawableHelper.loadDrawable(
        context,
        R.drawable.toolbar_icon_background,
        currentColors().accentColor(),
        true
    )
    fun toolbarColor() = currentColors().keyColor()

    fun emojiBackground() = DrawableHelper.loadDrawable(
        context,
        R.drawable.emoji_background,
        currentColors().foregroundColor()
    )
    /**
     * Reuses the toolbar icon shape, but the accent color goes through withAlpha first.
     */
    fun emojiPressedBackground() = DrawableHelper.loadDrawable(
        context,
        R.drawable.toolbar_icon_background,
        ColorUtils.withAlpha(currentColors().accentColor(), 30),
        true
    )
    fun emojiIconSize() = ColorUtils.withAlpha(currentColors().foregroundColor(), 30)
    fun emojiPaddingSize() = ColorUtils.withAlpha(currentColors().foregroundColor(), 50)

    fun emojiTabBackground() = DrawableHelper.loadDrawable(
        context,
        R.drawable.emoji_tab_background,
        ColorUtils.withAlpha(currentColors().foregroundColor(), 60),
        true
    )

    /**
     * Same resource as emojiTabBackground; only the tint differs between the two states.
     */
    fun emojiTabPressedBackground() = DrawableHelper.loadDrawable(
        context,
        R.drawable.emoji_tab_background,
        currentColors().highlightColor(),
        true
    )

    fun emojiTabIconBackground() = DrawableHelper.loadDrawable(
        context,
        R.drawable.emoji_tab_icon_background,
        ColorUtils.withAlpha(currentColors().foregroundColor(), 10),
        true
    )

    fun emojiTabPressedIconBackground() = DrawableHelper.loadDrawable(
        context,
        R.drawable.emoji_tab_icon_background,
        ColorUtils.withAlpha(currentColors().highlightColor(), 30),
        true
    )

    fun cornerRadius() = currentColors().foregroundColor()

    fun settingsBackground() = DrawableHelper.loadDrawable(
        context,
        R.drawable.settings_background,
        currentColors().keyColor()
    )
    /**
     * Reuses the pressed-key shape, tinted with the accent color.
     */
    fun settingsIconBackground() = DrawableHelper.loadDrawable(
        context,
        R.drawable.key_pressed_background,
        currentColors().accentColor(),
        true
    )
}
