/*
 * Staggered grid layout manager whose scrolling, in either direction, is allowed only while its
 * ScrollControl flag is on and the base class would scroll.
 */
package com.qualeren.keyboard.framework.internal

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import expandable.ScrollControl

class ControlScrollStaggeredGridLayoutManager(
    spanCount: Int,
    orientation: Int
) : StaggeredGridLayoutManager(spanCount, orientation), ScrollControl {

    /**
     * Starts false, so scrolling stays off until setScrollEnabled(true) is called.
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
     * Both conditions must hold, so a vertical layout never scrolls horizontally even when
     * enabled.
     */
    override fun canScrollHorizontally(): Boolean {
        return isScrollEnabled() && super.canScrollHorizontally()
    }

    override fun canScrollVertically(): Boolean {
        return isScrollEnabled() && super.canScrollVertically()
    }
}
