/*
 * Sets up a dots indicator whose dot count follows its content. It takes the radius and selected
 * color from SliderIndicatorTheme and derives the unselected color from the selected one.
 */
package com.qualeren.keyboard.framework.activation.internal.benefits

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import indicator.DotsIndicatorView
import res.R
import app.keyboard.utils.ColorUtils

class SliderIndicatorView(
    context: Context,
    attrs: AttributeSet
) : DotsIndicatorView(context, attrs) {

    init {
        setDynamicCount(true)

        val attributes = ContextThemeWrapper(
            context,
            R.style.SliderIndicatorTheme,
        ).obtainStyledAttributes(
            attrs,
            intArrayOf(
                R.attr.indicatorRadius,
                R.attr.indicatorSelectedColor,
            ),
            0,
            0
        )
        // The dimension comes back in pixels, so dividing by the system density gives dp: 16px at
        // density 2.0 yields a radius of 8.
        radius = (attributes.getDimension(0, 1f) / Resources.getSystem().displayMetrics.density).toInt()
        setSelectedColor(attributes.getColor(1, Color.TRANSPARENT))
        unselectedColor = ColorUtils.withAlpha(getSelectedColor(), 20)
        attributes.recycle()
    }
}
