/*
 * Turns the current theme's colours into tint lists and two-state drawables for keys, popups,
 * selection, dividers and the keyboard background. Colours come through the colors getter, which
 * re-reads the current theme on each access, so every call builds new objects from the theme at
 * that moment. Drawables and tint lists follow one pattern: a pressed entry first, then a
 * catch-all default. The background path layers an optional scaled theme image over the opaque
 * colour from BackgroundStyles.
 */
package app.styles

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import androidx.core.graphics.drawable.toBitmap
import app.keyboard.utils.AppLog
import app.keyboard.utils.ColorUtils
import app.keyboard.utils.DrawableHelper
import app.resources.DimenResources
import app.resources.DrawableRes
import theme.ThemeRepository

/**
 * Theme-aware style provider that handles dynamic drawable creation and color management.
 */
class ThemeStyles(
    private val context: Context,
    private val repo: ThemeRepository,
    private val backgroundStyles: BackgroundStyles
) {

    private val colors get() = repo.currentTheme()

    /**
     * ColorStateList returns the first matching entry, and the empty state set matches any state,
     * so the pressed colour must come first or it would never be chosen.
     */
    private fun createPressedColorList(pressedColor: Int, normalColor: Int): ColorStateList {
        return ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf()
            ),
            intArrayOf(pressedColor, normalColor)
        )
    }

    private fun createBackgroundDrawable(color: Int): Drawable {
        return DrawableHelper.loadDrawable(context, DrawableRes.roundedBackground, color, mutateDrawable = true)
    }

    private fun createTintList(color: Int): ColorStateList {
        // The default entry keeps the colour unchanged. Only the pressed entry goes through
        // withAlpha with 50.
        val pressedColor = ColorUtils.withAlpha(color, 50)
        return createPressedColorList(pressedColor, color)
    }

    /**
     * The order of these addState calls matters for the same first-match reason as in
     * createPressedColorList.
     */
    private fun createStateDrawable(pressed: Drawable, normal: Drawable): StateListDrawable {
        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), pressed)
            addState(intArrayOf(), normal)
        }
    }

    private fun createCustomBackground(): Drawable {
        // Drawable alpha runs from 0 to 255, so 127 draws the pressed key at about half opacity.
        val pressedDrawable = createBackgroundDrawable(colors.keyColor()).apply {
            alpha = 127
        }

        // When the repository reports no key backgrounds, a resting key is fully transparent and
        // only a press shows a fill.
        val normalDrawable = if (repo.hasKeyBackgrounds()) {
            createBackgroundDrawable(colors.keyColor())
        } else {
            ColorDrawable(Color.TRANSPARENT)
        }
        return createStateDrawable(pressedDrawable, normalDrawable)
    }

    private fun getNormalTint(): ColorStateList {
        return createTintList(colors.keyTextColor())
    }

    fun getBackgroundDrawable(resources: Resources, width: Int, height: Int): Drawable {

        // Scales the theme image to the requested width and height. Any exception during
        // conversion is logged and turns into null, which falls through to the plain colour below.
        val customDrawable = colors.backgroundImage()?.let {
            customDrawable ->

            try {
                val bitmap = customDrawable.toBitmap(width, height)
                BitmapDrawable(resources, bitmap)
            } catch (e: Exception) {
                AppLog.errorWithMessage(e, "Failed to create background drawable")
                null
            }
        }

        // The opaque colour sits beneath the image, so transparent areas of the image show the
        // theme background. Each branch creates its own opaque drawable.
        return customDrawable?.let { drawable ->
            LayerDrawable(arrayOf(backgroundStyles.createOpaqueBackground(), drawable))
        } ?: backgroundStyles.createOpaqueBackground()
    }

    fun getAccentColor(): Int {
        return colors.primaryColor()
    }

    fun getShadowColor(): Int {
        return colors.primaryColor()
    }

    fun getStrokeColor(): Int {
        return colors.panelColor()
    }

    fun getTextTintList(): ColorStateList = createTintList(colors.primaryColor())

    fun getHintTintList(): ColorStateList = createTintList(colors.hintColor())

    /**
     * Unlike the other tint lists, this one uses two different theme colours: the key-text colour
     * when pressed and the primary colour otherwise.
     */
    fun getIconTintList(): ColorStateList = createPressedColorList(colors.keyTextColor(), colors.primaryColor())

    /**
     * getKeyTextTint and getSecondaryTextTint both return a fresh list built from the key-text
     * colour, so they always hold equal colours.
     */
    fun getKeyTextTint(): ColorStateList = getNormalTint()

    /**
     * The alpha is applied to the key-text colour first, and createTintList then derives its
     * pressed entry from that already adjusted colour.
     */
    fun getBorderTintList(): ColorStateList = createTintList(ColorUtils.withAlpha(colors.keyTextColor(), 30))

    fun getSecondaryTextTint(): ColorStateList = getNormalTint()

    fun getSelectedDrawable(): Drawable {
        val pressedDrawable = createBackgroundDrawable(colors.selectedColor()).apply {
            alpha = 127
        }
        val normalDrawable = createBackgroundDrawable(colors.selectedColor())
        return createStateDrawable(pressedDrawable, normalDrawable)
    }

    /**
     * Key and hover backgrounds use the same construction, but each call returns a separate
     * instance.
     */
    fun getKeyBackground(): Drawable = createCustomBackground()

    fun getHoverBackground(): Drawable = createCustomBackground()

    fun getPopupBackground(): Drawable {
        // Both fills are fully opaque: the key colour when pressed and the panel colour at rest.
        val pressedFill = createBackgroundDrawable(colors.keyColor())
        val normalFill = createBackgroundDrawable(colors.panelColor())
        return createStateDrawable(pressedFill, normalFill)
    }

    fun getFallbackBackground(): Drawable = createPlainBackgroundDrawable()

    fun getDividerDrawable(): Drawable {
        val pressedDrawable = createBackgroundDrawable(colors.keyColor())
        val normalDrawable = createBackgroundDrawable(colors.keyColor()).apply {
            alpha = 127
        }

        // With key backgrounds, the half-alpha drawable is shown when pressed and the full key
        // colour at rest.
        return if (repo.hasKeyBackgrounds()) {
            createStateDrawable(normalDrawable, pressedDrawable)
        } else {
            val verticalInset = context.resources.getDimensionPixelSize(
                DimenResources.dividerVerticalInset
            )

            // Without key backgrounds, the fills are inset top and bottom by dividerVerticalInset.
            // For example, an 8 px inset on a 48 px tall divider leaves a 32 px fill. The pressed
            // state again gets the half-alpha drawable.
            val pressedInset = LayerDrawable(arrayOf(normalDrawable)).apply {
                setLayerInset(0, 0, verticalInset, 0, verticalInset)
            }

            val normalInset = LayerDrawable(arrayOf(pressedDrawable)).apply {
                setLayerInset(0, 0, verticalInset, 0, verticalInset)
            }

            createStateDrawable(pressedInset, normalInset)
        }
    }

    fun createPlainBackgroundDrawable(): Drawable {
        // Uses the panel colour and, unlike createBackgroundDrawable, requests no mutation.
        return DrawableHelper.loadDrawable(context, DrawableRes.plainBackground, colors.panelColor())
    }
}
