/*
 * Produces the drawable for each kind of keyboard button by loading a fixed drawable resource
 * through DrawableHelper and colouring it from ThemeStyles. Most getters attach a ColorStateList
 * tint, so the colour follows the pressed state. getDisabledButton and getToggleButton instead
 * pass a flat colour at load time. The tint lists are fetched from ThemeStyles on every call, so
 * each drawable carries the theme colours current when it was made and does not follow later theme
 * changes.
 */
package app.styles

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import app.keyboard.utils.DrawableHelper
import app.resources.DrawableRes

class ButtonStyles(private val context: Context, private val styles: ThemeStyles) {

    fun getPrimaryButton(): Drawable = createTintedDrawable(DrawableRes.primaryButton, styles.getKeyTextTint())

    fun getSecondaryButton(): Drawable = createTintedDrawable(DrawableRes.secondaryButton, styles.getTextTintList())

    fun getSearchButton(): Drawable = createTintedDrawable(DrawableRes.searchButton, styles.getIconTintList())

    /**
     * Same resource as getSearchButton. Only the tint differs: the key-text tint here, the icon
     * tint there.
     */
    fun getSearchButtonPressed(): Drawable = createTintedDrawable(DrawableRes.searchButton, styles.getKeyTextTint())

    fun getMenuButton(): Drawable = createTintedDrawable(DrawableRes.menuButton, styles.getTextTintList())

    fun getMenuButtonPressed(): Drawable = createTintedDrawable(DrawableRes.menuButtonPressed, styles.getTextTintList())

    fun getKeyButton(): Drawable = createTintedDrawable(DrawableRes.keyButton, styles.getKeyTextTint())

    /**
     * The resting key uses the key-text tint, while this pressed variant uses the primary-colour
     * text tint.
     */
    fun getKeyButtonPressed(): Drawable = createTintedDrawable(DrawableRes.keyButtonPressed, styles.getTextTintList())

    fun getActionButton(): Drawable = createTintedDrawable( DrawableRes.actionButton, styles.getIconTintList())

    fun getActionButtonPressed(): Drawable = createTintedDrawable(DrawableRes.actionButtonPressed, styles.getIconTintList())

    fun getShiftButton(): Drawable = createTintedDrawable(DrawableRes.shiftButton, styles.getTextTintList())

    fun getDeleteButton(): Drawable = createTintedDrawable(DrawableRes.deleteButton, styles.getTextTintList())

    fun getEnterButton(): Drawable = createTintedDrawable(DrawableRes.enterButton, styles.getIconTintList())

    /**
     * The key-text tint's default colour is applied as one fixed colour, so this drawable shows no
     * change when pressed.
     */
    fun getDisabledButton(): Drawable = createStateDrawable(DrawableRes.disabledButton, styles.getKeyTextTint().defaultColor)

    fun getToggleButton(): Drawable {
        val drawable = StateListDrawable()
        // This resolves to the tint's pressed colour; the catch-all state below uses the
        // tint's default (unpressed) colour.
        val pressedColor = styles.getKeyTextTint().getColorForState(
            intArrayOf(android.R.attr.state_pressed),
            styles.getKeyTextTint().defaultColor
        )
        // StateListDrawable picks the first entry that matches, and the empty state set below
        // matches every state, so the pressed entry has to be added first.
        drawable.addState(
            intArrayOf(android.R.attr.state_pressed),
            createStateDrawable(DrawableRes.toggleButtonPressed, pressedColor)
        )
        drawable.addState(
            intArrayOf(),
            createStateDrawable(DrawableRes.toggleButton, styles.getKeyTextTint().defaultColor)
        )
        return drawable
    }

    /**
     * In ThemeStyles, getSecondaryTextTint returns the same key-text-colour tint as
     * getKeyTextTint, so accent and highlight buttons are tinted like key buttons.
     */
    fun getAccentButton(): Drawable = createTintedDrawable(DrawableRes.accentButton, styles.getSecondaryTextTint())

    fun getAccentButtonPressed(): Drawable = createTintedDrawable(DrawableRes.accentButtonPressed, styles.getSecondaryTextTint())

    fun getHighlightButton(): Drawable = createTintedDrawable(DrawableRes.highlightButton, styles.getSecondaryTextTint())

    fun getHighlightButtonPressed(): Drawable = createTintedDrawable(DrawableRes.highlightButtonPressed, styles.getSecondaryTextTint())

    /**
     * Passes one colour into DrawableHelper with mutation requested and sets no tint list, unlike
     * createTintedDrawable.
     */
    private fun createStateDrawable(drawableRes: Int, color: Int): Drawable {
        return DrawableHelper.loadDrawable(context, drawableRes, color, mutateDrawable = true)
    }

    private fun createTintedDrawable(drawableRes: Int, tintList: ColorStateList): Drawable {
        // Every load in this class passes mutateDrawable = true. The tint list then colours this
        // drawable per state, for example pressed versus default.
        val drawable = DrawableHelper.loadDrawable(context, drawableRes, mutateDrawable = true)
        drawable.setTintList(tintList)
        return drawable
    }
}
