/*
 * Draws a theme entry's status badge: nothing for Available or any other unhandled state, and a
 * centered background with an icon on top for Selected or Downloadable. Assigning state triggers a
 * redraw. styles is lateinit, so it must be set before a Selected or Downloadable state is drawn,
 * or reading it throws.
 */
package com.qualeren.keyboard.themesButton.internal.list

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import themes.resources.DimensionResources
import themes.ui.ThemeDrawables
import themes.ui.ThemeItem.ThemeState

class ThemeStateView(context: Context, attributeSet: AttributeSet?): View(context, attributeSet) {
    lateinit var styles: ThemeDrawables
    var state: ThemeState = ThemeState.Available
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Centers the drawable at its own intrinsic size; for example, a 100 px wide view and a 40 px
     * wide drawable give left = 30. A drawable larger than the view gets a negative left and
     * overflows both edges equally.
     */
    private fun drawIntrinsicCentered(canvas: Canvas, drawable: Drawable) {
        val iw = drawable.intrinsicWidth
        val ih = drawable.intrinsicHeight

        val left = (width - iw) / 2
        val top = (height - ih) / 2

        drawable.setBounds(left, top, left + iw, top + ih)
        drawable.draw(canvas)
    }

    /**
     * Unlike the intrinsic variant, this squeezes the drawable into a square of the shared
     * icon-size dimension, so icons of different intrinsic sizes come out the same size.
     */
    private fun drawFixedSizeCentered(canvas: Canvas, drawable: Drawable) {
        val size = context.resources.getDimensionPixelSize(DimensionResources.iconSize)
        val left = (width - size) / 2
        val top = (height - size) / 2

        drawable.setBounds(left, top, left + size, top + size)
        drawable.draw(canvas)
    }

    override fun onDraw(canvas: Canvas) {
        when (state) {
            ThemeState.Selected -> {
                drawIntrinsicCentered(canvas, styles.selectedBackground())
                // The background is drawn before the icon, so the icon shows on top of it.
                drawFixedSizeCentered(canvas, styles.selectedIcon())
            }
            ThemeState.Downloadable -> {
                drawIntrinsicCentered(canvas, styles.downloadableBackground())
                drawFixedSizeCentered(canvas, styles.downloadableIcon())
            }
            else -> {}
        }
    }
}
