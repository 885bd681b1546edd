package com.qualeren.keyboard.framework.internal

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import expandable.ScrollControl

/**
 * LinearLayoutManager with a flag to allow or disable vertical or horizontal scrolling or both
 * together.
 */
class ControlScrollLinearLayoutManager(context: Context) :
    LinearLayoutManager(context), ScrollControl {

    /**
     * Starts disabled, so the list cannot scroll until setScrollEnabled(true).
     */
    private var scrollEnabled = false

    /**
     * Set false to disable scrolling horizontally or vertically.
     *
     * @param scrollEnabled true to enable scrolling, false to disable.
     */
    override fun setScrollEnabled(scrollEnabled: Boolean) {
        this.scrollEnabled = scrollEnabled
    }

    override fun isScrollEnabled(): Boolean {
        return scrollEnabled
    }

    /**
     * Super is true only for the matching orientation, so the flag never adds cross-axis
     * scrolling.
     */
    override fun canScrollHorizontally(): Boolean {
        return isScrollEnabled() && super.canScrollHorizontally()
    }

    override fun canScrollVertically(): Boolean {
        return isScrollEnabled() && super.canScrollVertically()
    }
}
