/*
 * Builds themed preview images by stacking tinted drawable resources over a base image from the
 * wrapped ThemeDrawables, whose three getters it passes straight through. Colors are read from
 * ThemeColors once, at construction. Each layer method makes a new LayerDrawable: a rounded fill
 * in color 15 at the bottom, then the base, then four tinted resources in argument order. The
 * setup and settings stacks use previewBase, which picks the wrapped disabled or selected drawable
 * by the bordered flag. The small stack always uses the disabled one.
 */
package app.theme

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import androidx.core.content.res.ResourcesCompat
import app.resources.DimenResources
import app.resources.DrawableRes

class ThemePreviewDrawables(
    private val context: Context,
    private val isBordered: Boolean,
    colors: ThemeColors,
    private val assetProvider: ThemeDrawables
) : ThemeDrawables {
    private val resources = context.resources
    private val backgroundFillColor = colors.getColor15()
    private val backgroundColor = colors.getColor3()
    private val color7 = colors.getColor7()
    private val surfaceColor = colors.getColor4()
    private val primaryColor = colors.getColor1()
    private val borderedColor7 = colors.getColor7()

    override fun getNormalDrawable(): Drawable {
        return assetProvider.getNormalDrawable()
    }

    override fun getSelectedDrawable(): Drawable {
        return assetProvider.getSelectedDrawable()
    }

    override fun getDisabledDrawable(): Drawable {
        return assetProvider.getDisabledDrawable()
    }

    /**
     * Uses the bordered resource set, tinted with colors 7, 4, 3 and 1 from lowest to highest
     * layer.
     */
    fun getSetupLayers(): Drawable {
        return buildLayers(
            previewBase,
            DrawableRes.previewBorderedLayer1 to borderedColor7,
            DrawableRes.previewBorderedLayer2 to surfaceColor,
            DrawableRes.previewBorderedLayer3 to backgroundColor,
            DrawableRes.previewBorderedLayer4 to primaryColor
        )
    }

    fun getSettingsLayers(): Drawable {
        return buildLayers(
            previewBase,
            DrawableRes.previewLayer1 to backgroundColor,
            DrawableRes.previewLayer2 to color7,
            DrawableRes.previewLayer3 to surfaceColor,
            DrawableRes.previewLayer4 to primaryColor
        )
    }

    fun getPreviewLayers(): Drawable {
        return buildLayers(previewSmall,
            DrawableRes.previewSmallLayer1 to backgroundColor,
            DrawableRes.previewSmallLayer2 to color7,
            DrawableRes.previewSmallLayer3 to surfaceColor,
            DrawableRes.previewSmallLayer4 to primaryColor
        )
    }

    /**
     * Evaluated on every access, but both candidates are lazy. The same Drawable instance is
     * therefore returned each time and shared by every stack built from it.
     */
    val previewBase: Drawable
        get() = if (isBordered) previewSmall else preview

    private val previewSmall: Drawable by lazy {
        getDisabledDrawable()
    }
    private val preview: Drawable by lazy {
        getSelectedDrawable()
    }

    // Stacks a rounded background, the base drawable and each tinted drawable resource
    private fun buildLayers(base: Drawable, vararg colors: Pair<Int, Int>): Drawable {
        val mutableList = mutableListOf<Drawable>()

        // The gradient has the same color at both ends, so it is a solid fill. Its corner radius
        // comes from a dimension resource in whole pixels.
        val backgroundGradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                backgroundFillColor, backgroundFillColor
            )
        ).apply {
            cornerRadius = context.resources.getDimensionPixelSize(
                DimenResources.previewCornerRadius
            ).toFloat()
        }
        mutableList.add(backgroundGradientDrawable)
        mutableList.add(base)
        // mutate() gives each tinted copy its own state, so setTint does not change other
        // drawables loaded from the same resource. A null lookup is skipped, leaving fewer layers
        // in the stack.
        colors.forEach { color ->
            ResourcesCompat.getDrawable(resources, color.first, null)?.mutate()
                ?.apply { setTint(color.second) }
                ?.also {
                    mutableList += it
                }
        }
        return LayerDrawable(mutableList.toTypedArray())
    }
}
