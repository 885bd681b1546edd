package com.qualeren.keyboard.framework.internal

import androidx.recyclerview.widget.GridLayoutManager
import expandable.ScrollControl

/**
 * GridLayoutManager whose scrolling can be switched off through ScrollControl.
 */
class ControlScrollGridLayoutManager protected constructor(
) : GridLayoutManager(null, 1), ScrollControl {

    /**
     * Starts disabled, so neither axis scrolls until setScrollEnabled(true) is called.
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

    /**
     * Reports only the flag, not whether the orientation allows scrolling.
     */
    override fun isScrollEnabled(): Boolean {
        return scrollEnabled
    }

    override fun canScrollHorizontally(): Boolean {
        // Similar to isScrollEnabled but make sure super's value is true.
        return isScrollEnabled() && super.canScrollHorizontally()
    }

    override fun canScrollVertically(): Boolean {
        // Similar to isScrollEnabled but make sure super's value is true.
        return isScrollEnabled() && super.canScrollVertically()
    }
}
