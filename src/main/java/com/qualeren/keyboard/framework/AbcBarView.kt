package com.qualeren.keyboard.framework

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * The bar at the top of a panel; it shows the panel's context view (such as its section list)
 * across its width.
 */
class AbcBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
    }

    /**
     * Shows [view] in the bar in place of the one shown before; it takes the bar's free width.
     */
    fun setContextView(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
        removeAllViews()
        addView(view, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
    }
}
