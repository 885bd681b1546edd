/*
 * Lets the user resize the list by dragging it vertically in portrait, then animates it on release
 * to the collapsed or fully expanded height. The view is its own item-touch listener.
 * onInterceptTouchEvent decides when a move becomes a resize, and onTouchEvent feeds the drag to
 * heightManager and picks the snap target from release speed or distance. A ScrollControl layout
 * manager has scrolling on only in landscape, and viewsHandler is told after each height change.
 */
package com.qualeren.keyboard.framework.internal

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import expandable.HeightManager
import expandable.ScrollControl
import app.keyboard.ViewsHandler
import kotlin.math.round
import res.R
import app.keyboard.utils.isPortrait

/**
 * RecyclerView which handles manual "pull up/push down" behaviour: in portrait the user drags its
 * height, and on release it snaps to the collapsed or expanded height.
 * Item animations are disabled.
 */
class ExpandableRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr), RecyclerView.OnItemTouchListener {

    val heightManager = HeightManager()
    private val touchSlop: Float
    private val flingThreshold: Int
    private var scrollController: ScrollControl? = null
    private var viewsHandler: ViewsHandler? = null

    /**
     * Raw screen Y of ACTION_DOWN, used both to judge the slop and to compute release velocity.
     */
    private var touchStartY = Int.MIN_VALUE
    /**
     * Int.MIN_VALUE means no drag yet. The first handled move sets it, and it stays onDrag's
     * reference until up or cancel resets it.
     */
    private var lastTouchY = Int.MIN_VALUE

    init {
        addOnItemTouchListener(this)
        touchSlop = resources.getDimension(R.dimen.expandable_touch_slop)
        flingThreshold = resources.getDimensionPixelSize(R.dimen.expandable_fling_velocity)
        itemAnimator = null
    }

    fun attachViewsHandler(
        viewsHandler: ViewsHandler,
        startCallback: (() -> Unit)? = null,
        endCallback: (() -> Unit)? = null,
    ) {
        this.viewsHandler = viewsHandler
        heightManager.attach(this, viewsHandler, startCallback, endCallback)
    }

    /**
     * Left empty so a child's request cannot stop this view from taking over a vertical drag.
     */
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (!context.isPortrait()) {
            return false
        }
        // Any new touch stops a running snap animation or pending settle so the finger takes over.
        heightManager.animator?.cancel()
        heightManager.handler.removeCallbacks(heightManager.settleRunnable)

        val rawY = e.rawY.toInt()
        when (e.action) {
            MotionEvent.ACTION_DOWN -> touchStartY = rawY
            MotionEvent.ACTION_MOVE -> {
                val deltaY: Int = rawY - touchStartY
                val sc = scrollController
                // With scrolling off, a move past the slop in either direction starts a resize.
                if (sc == null || !sc.isScrollEnabled()) {
                    if (Math.abs(deltaY) > touchSlop) return true
                } else if (deltaY > touchSlop && !canScrollVertically(-1)) {
                    scrollController?.setScrollEnabled(false)
                    return true
                }
            }
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        heightManager.handler.removeCallbacks(heightManager.settleRunnable)
        val touchY = e.rawY.toInt()
        when (e.action) {
            MotionEvent.ACTION_MOVE -> {
                // The first move only anchors the drag and syncs the height to the current state,
                // so later moves start from a known height.
                if (lastTouchY == Int.MIN_VALUE) {
                    lastTouchY = touchY
                    heightManager.setHeight(heightManager.currentState.height)
                    return
                }
                heightManager.onDrag(e, lastTouchY)
                viewsHandler?.onHeightChanged()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val cur: Int = heightManager.onDrag(e, lastTouchY)
                lastTouchY = Int.MIN_VALUE
                // Gives pixels per second over the whole gesture: 300px down in 200ms gives 1500.
                // A positive value means downward, which collapses.
                val velocity = round((touchY - touchStartY) / ((e.eventTime - e.downTime) / 1000f)).toInt()
                val nearestSchRowValue: Int
                var applyVelocity = false
                if (velocity > flingThreshold) {
                    nearestSchRowValue = heightManager.collapsedHeight
                    applyVelocity = true
                } else if (velocity < -flingThreshold) {
                    nearestSchRowValue = heightManager.maxExpandHeight
                    applyVelocity = true
                } else {
                    // Below the fling threshold the nearer bound wins. With collapsed 200, max 800
                    // and height 450, 350 is not below 250, so collapsed is picked, and ties also
                    // collapse.
                    val center: Int = heightManager.currentState.height
                    nearestSchRowValue =
                        if (heightManager.maxExpandHeight - center < center - heightManager.collapsedHeight) {
                            heightManager.maxExpandHeight
                        } else {
                            heightManager.collapsedHeight
                        }
                }
                // When already at the target, only the settle runnable runs, with no animation.
                if (cur == nearestSchRowValue) {
                    heightManager.handler.post(heightManager.settleRunnable)
                } else {
                    // If velocity has applied, fling to the nearest bound.
                    val duration = if (applyVelocity) {
                        (Math.abs(cur - nearestSchRowValue).toFloat() / Math.abs(velocity) * 1000).toLong()
                    } else {
                        500L
                    }
                    // A fling's duration is distance over speed, so 300px at 1500px/s animates in
                    // 200ms.
                    heightManager.animateHeight(cur, nearestSchRowValue, duration)
                }
                viewsHandler?.onHeightChanged()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only allow to scroll when the UI is in landscape.
        scrollController?.setScrollEnabled(!context.isPortrait())
        layoutManager?.scrollToPosition(0)
    }

    override fun setLayoutManager(layout: LayoutManager?) {
        // Nothing to set up in the layout editor preview.
        if (isInEditMode) {
            return
        }
        // A layout manager without ScrollControl leaves scrollController null, so any move past
        // the slop starts a resize.
        scrollController = layout as? ScrollControl
        heightManager.scrollControl = scrollController
        scrollController?.setScrollEnabled(!context.isPortrait())
        super.setLayoutManager(layout)
    }
}
