/*
 * Supplies the theme's drawables and colours for the keyboard and the theme picker. Most members
 * tint a drawable resource through DrawableHelper with a colour from the repository's selected
 * colour set, and some fade that colour first with ColorUtils.withAlpha. Colours are read afresh
 * on each call, so results follow whichever theme is selected at that moment, while a drawable or
 * colour already handed out keeps its old values.
 */
package themes.ui

import android.content.Context
import resources.R
import app.styles.BackgroundStyles
import theme.ThemeRepository
import app.keyboard.utils.ColorUtils
import app.keyboard.utils.DrawableHelper

/**
 * The context is used only to load resources, and the background styles only for
 * backgroundDrawable.
 */
class ThemeDrawables(
    private val repo: ThemeRepository,
    private val keyboardBackgroundStyles: BackgroundStyles,
    private val context: Context
) {
    /**
     * Every colour-based member calls this instead of keeping the set in a field, so switching
     * themes needs no notification to this class.
     */
    private fun currentColors() = repo.selectedColors()
    /**
     * Takes no colour from the repository; the opaque background comes entirely from
     * BackgroundStyles.
     */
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
    fun keyPressedColor() = currentColors().keyPressedColor()

    /**
     * Uses the same faded-foreground tint as punctuationBackground, so the two share a colour on
     * every theme.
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
     * Reuses the toolbar icon shape, but with the accent faded by withAlpha instead of the full
     * accent used by toolbarIconBackground.
     */
    fun emojiPressedBackground() = DrawableHelper.loadDrawable(
        context,
        R.drawable.toolbar_icon_background,
        ColorUtils.withAlpha(currentColors().accentColor(), 30),
        true
    )
    fun emojiIconSize() = ColorUtils.withAlpha(currentColors().foregroundColor(), 30)
    fun emojiPaddingSize() = ColorUtils.withAlpha(currentColors().foregroundColor(), 50)

    /**
     * Normal and pressed tabs load the same resource and differ only in tint: faded foreground
     * here, the highlight colour below; the tab icon backgrounds follow the same pattern.
     */
    fun emojiTabBackground() = DrawableHelper.loadDrawable(
        context,
        R.drawable.emoji_tab_background,
        ColorUtils.withAlpha(currentColors().foregroundColor(), 60),
        true
    )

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
     * Reuses the pressed-key shape, tinted with the accent colour.
     */
    fun settingsIconBackground() = DrawableHelper.loadDrawable(
        context,
        R.drawable.key_pressed_background,
        currentColors().accentColor(),
        true
    )

    // Theme picker: the themes panel, its list cells and the preview overlay.

    fun containerBackground() = DrawableHelper.loadDrawable(
        context,
        R.drawable.panel_background,
        currentColors().panelColor(),
        true
    )

    /**
     * Title text, title icon and close icon all take the foreground colour, so they stay matched;
     * the footer text and icon below likewise share the hint colour.
     */
    fun titleTextColor() = currentColors().foregroundColor()

    fun titleIcon() = DrawableHelper.loadDrawable(context, R.drawable.ic_themes, currentColors().foregroundColor(), true)

    fun iconDrawable() = DrawableHelper.loadDrawable(context, R.drawable.ic_close, currentColors().foregroundColor(), true)

    fun footerTextColor() = currentColors().hintColor()

    fun footerIcon() = DrawableHelper.loadDrawable(context, R.drawable.ic_download, currentColors().hintColor(), true)

    /**
     * Built directly as a ColorDrawable from borderColor rather than through DrawableHelper, so it
     * is a flat fill with no resource shape.
     */
    fun separatorBackground() = android.graphics.drawable.ColorDrawable(currentColors().borderColor)

    /**
     * Shown in a list cell until the theme's preview image is loaded.
     */
    fun placeholderDrawable() = DrawableHelper.loadDrawable(context, R.drawable.placeholder, currentColors().keyColor(), true)

    /**
     * Uses the same primary colour as the selected badge fill, the checked switch and the enabled
     * button.
     */
    fun progressColor() = currentColors().primaryColor()

    /**
     * State badges of a list cell: an icon in the foreground-on-main colour over a round fill.
     */
    fun selectedIcon() = DrawableHelper.loadDrawable(context, R.drawable.ic_check, currentColors().getColor14(), true)

    /**
     * Both badge fills use placeholder_circle; the selected one is primary and the downloadable
     * one a faded foreground.
     */
    fun selectedBackground() = DrawableHelper.loadDrawable(context, R.drawable.placeholder_circle, currentColors().primaryColor(), true)

    fun downloadableIcon() = DrawableHelper.loadDrawable(context, R.drawable.ic_download, currentColors().getColor14(), true)

    fun downloadableBackground() = DrawableHelper.loadDrawable(
        context,
        R.drawable.placeholder_circle,
        ColorUtils.withAlpha(currentColors().foregroundColor(), 50),
        true
    )

    /**
     * These properties have custom getters and no backing field, so each read recomputes; the ones
     * delegating to containerBackground, iconDrawable and placeholderDrawable always match those
     * methods.
     */
    val panelBackground get() = containerBackground()

    val switchCheckedColor get() = currentColors().primaryColor()

    val switchUncheckedOutlineColor get() = currentColors().hintColor()

    /**
     * The checked and unchecked fills are the outline colours passed through withAlpha with the
     * same amount, so they differ only by base colour.
     */
    val switchCheckedFillColor get() = ColorUtils.withAlpha(currentColors().primaryColor(), 50)

    val switchUncheckedFillColor get() = ColorUtils.withAlpha(currentColors().hintColor(), 50)

    val subtitleTextColor get() = currentColors().hintColor()

    val labelTextColor get() = currentColors().foregroundColor()

    val closeIcon get() = iconDrawable()

    /**
     * Enabled and disabled buttons share rounded_background; only the tint switches from primary
     * to keyPressedColor, with text from getColor14 or hintColor.
     */
    val buttonBackground get() = DrawableHelper.loadDrawable(context, R.drawable.rounded_background, currentColors().primaryColor(), true)

    val buttonTextColor get() = currentColors().getColor14()

    val disabledButtonBackground get() = DrawableHelper.loadDrawable(context, R.drawable.rounded_background, currentColors().keyPressedColor(), true)

    val disabledButtonTextColor get() = currentColors().hintColor()

    val previewPlaceholder get() = placeholderDrawable()
}

