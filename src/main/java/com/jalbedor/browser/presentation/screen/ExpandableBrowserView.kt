/*
 * A ConstraintLayout that lets the user drag the Browser's content height between a collapsed and
 * a fully expanded bound, then snaps or flings it to one of them. onInterceptTouchEvent decides,
 * only in portrait, whether a vertical gesture is captured. onTouchEvent then changes the height
 * on each move through clampAndApplyHeight, picks a target on release, and hands it to
 * animateHeight. Every height is read and written through expandableViewHandler. When an animation
 * ends, or the height already equals its target, settleRunnable is posted and onHeightSettled
 * updates the expanded flag and calls listeners.
 */
package com.jalbedor.browser.presentation.screen

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import browser.BrowserHolder
import com.jalbedor.browser.R
import app.keyboard.ViewsHandler
import app.browser.ExpandableSizeHandler
import app.keyboard.utils.isPortrait
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round

/**
 * Controls the position and expanded state of the Browser.
 */
class ExpandableBrowserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private companion object {}

    /**
     * Determine the position of the Browser
     */
    enum class PagePosition {
        /**
         * An expanded Browser can start a drag from anywhere only at TOP, and a collapsed one only
         * at BOTTOM; any other non-null position limits drags to alwaysListenViews.
         */
        TOP,
        BOTTOM,
        MIDDLE
    }

    /**
     * The current position of the Browser page.
     */
    var browserPagePosition: PagePosition? = null

    /**
     * Raw screen Y of the last ACTION_DOWN seen by onInterceptTouchEvent, used for the slop check
     * and for the release velocity; -1 means unset.
     */
    private var touchDownY = -1
    /**
     * Raw Y of the previous captured move; -1 makes the next move only record a baseline, and it
     * is reset on UP and CANCEL.
     */
    private var dragStartY = -1

    /**
     * Content height of the collapsed Browser
     */
    private val collapsedHeight: Int
        get() = expandableViewHandler.getTopInset()

    /**
     * Content height of the fully expanded Browser
     */
    private val maxExpandHeight: Int
        get() = expandableViewHandler.getBottomInset() - resources.getDimensionPixelSize(R.dimen.browser_expand_top_offset)

    /**
     * Content height of the Browser before the drag
     */
    private val initialDragHeight
        get() = expandableViewHandler.getContentHeight()

    /**
     * All content heights pass through this handler; the default writes straight to the
     * ViewsHandler's contentHeight.
     */
    internal var expandableViewHandler: ExpandableSizeHandler = ExpandableBrowserHeightHandler(
        BrowserHolder.browserComponent.viewsHandler()
    )

    /**
     * Views whose on-screen bounds may start a drag even when browserPagePosition would otherwise
     * block it.
     */
    var alwaysListenViews: List<View> = emptyList()
    private val touchSlop: Float = resources.getDimension(R.dimen.browser_touch_slop)

    /**
     * In pixels per second, compared against the velocity computed on ACTION_UP.
     */
    private val flingThreshold = resources.getDimensionPixelSize(R.dimen.browser_fling_velocity)

    /**
     * Set to true or false only when the height settles exactly on a bound, and cleared early when
     * a downward drag of an expanded Browser is captured; both touch handlers return it.
     */
    private var expanded = false

    /**
     * Invoked when the height settles at collapsedHeight; as a set, adding the same lambda twice
     * keeps a single entry.
     */
    private val expandListeners = mutableSetOf<() -> Unit>()
    /**
     * A single callback, replaced on each set and invoked when the height settles at
     * maxExpandHeight.
     */
    private var onExpandListener: (() -> Unit)? = null

    private var heightAnimator: ValueAnimator? = null

    private fun animateHeight(
        from: Int,
        to: Int,
        duration: Long,
    ) {
        // Cancelling first keeps two animators from writing the height at once.
        heightAnimator?.cancel()
        heightAnimator = ValueAnimator.ofInt(from, to).apply {
            this.duration = duration
            addUpdateListener { expandableViewHandler.setContentHeight(it.animatedValue as Int) }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) { /* Empty */
                }

                override fun onAnimationEnd(animation: Animator) {
                    // In Android, cancel() also calls onAnimationEnd, so a cancelled animation
                    // still posts this; the touch handlers remove the pending post after
                    // cancelling.
                    handler.post(settleRunnable)
                }

                override fun onAnimationCancel(animation: Animator) { /* Empty */
                }

                override fun onAnimationRepeat(animation: Animator) { /* Empty */
                }
            })
            start()
        }
    }

    fun addOnExpandListener(listener: () -> Unit) {
        expandListeners.add(listener)
    }

    fun removeOnExpandListener(listener: () -> Unit) {
        expandListeners.remove(listener)
    }

    fun setOnExpandListener(listener: () -> Unit) {
        onExpandListener = listener
    }

    /**
     * Returns without restarting while an animation runs; otherwise it animates for 500 ms to
     * maxExpandHeight, and expanded becomes true only once that height settles.
     */
    fun expand() {
        val viewsHandler = BrowserHolder.browserComponent.viewsHandler()
        viewsHandler.refreshLayout()

        heightAnimator?.run {
            if (isRunning) {
                return
            }
        }

        animateHeight(expandableViewHandler.getContentHeight(), maxExpandHeight, 500)
    }

    private fun isPointInView(view: View, x: Float, y: Float): Boolean {
        val vxy = IntArray(2)
        view.getLocationOnScreen(vxy)
        // Bounds are screen coordinates to match rawX/rawY; points exactly on the left or top edge
        // count as outside.
        return (x > vxy[0] && x < vxy[0] + view.getWidth()
            && y > vxy[1] && y < vxy[1] + view.getHeight())
    }

    private fun isPointInAlwaysListenViews(x: Float, y: Float): Boolean {
        for (v in alwaysListenViews) {
            if (isPointInView(v, x, y)) {
                return true
            }
        }
        return false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // In landscape nothing is intercepted, so children receive every touch.
        if (!context.isPortrait()) {
            return false
        }

        heightAnimator?.run {
            if (isRunning) {
                // Do not handle touch event if animation is running
                return false
            }
        }

        // Unless the Browser sits at the edge it is dragged from, only the always-listen views can start a drag.
        if ((expanded && browserPagePosition != null && browserPagePosition != PagePosition.TOP)
            || (!expanded && browserPagePosition != null && browserPagePosition != PagePosition.BOTTOM)
        ) {
            if (!isPointInAlwaysListenViews(ev.rawX, ev.rawY)) {
                return false
            }
        }

        heightAnimator?.cancel()
        // Drops any settle posted by the cancel, so a stale settle cannot flip expanded during the
        // new drag.
        handler.removeCallbacks(settleRunnable)
        val y = ev.rawY.toInt()
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownY = y
                // DOWN is never captured, so children still get the gesture; only its start Y is
                // kept.
                return false
            }
            MotionEvent.ACTION_UP -> return false
            MotionEvent.ACTION_MOVE -> {
                val dy = y - touchDownY
                if (expanded) {
                    // Example: slop 8, down at 500, move to 510 gives dy 10 > 8, so a downward
                    // drag is captured only when this view cannot scroll further up.
                    if (dy > touchSlop && !canScrollVertically(-1)) {
                        expanded = false // Interrupt drag and finish by onTouchEvent
                        return true
                    }
                    return false
                } else {
                    // Capture touch event if swipe up or down event is larger than touchSlop
                    if (abs(dy) > touchSlop) {
                        return true
                    }
                }
            }
        }
        // Other actions, and collapsed moves within the slop, are captured only while expanded.
        return expanded
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        handler.removeCallbacks(settleRunnable)
        val y = ev.rawY.toInt()
        when (ev.action) {
            MotionEvent.ACTION_UP -> {
                // Passing no delta re-clamps the current height to the bounds before the target is
                // chosen.
                val contentHeight = clampAndApplyHeight()
                dragStartY = -1
                // Pixels per second, positive for a downward finger. Example: touchDownY 800, y
                // 500 after 0.25 s gives -300 / 0.25 = -1200, which expands when the threshold is
                // below 1200.
                val velocity = round(
                    (y - touchDownY) /
                        ((ev.eventTime - ev.downTime) / 1000f)
                ).toInt()

                val fling: Boolean
                val target: Int

                // check if the velocity exceeds the threshold to fling to expand or collapse
                // otherwise use the height to decide to maximize or minimize the content height
                if (velocity > flingThreshold) {
                    target = collapsedHeight
                    fling = true
                } else if (velocity < -flingThreshold) {
                    target = maxExpandHeight
                    fling = true
                } else {
                    // Snaps to the nearer bound, using the current content height. Example:
                    // collapsed 200, max 1000, height 700: 300 < 500, so it expands.
                    val expandableHeight = maxExpandHeight - contentHeight
                    target = if (expandableHeight < contentHeight - collapsedHeight) {
                        maxExpandHeight
                    } else {
                        collapsedHeight
                    }
                    fling = false
                }

                // No animation is needed at the target, so the settle is posted directly.
                if (contentHeight == target) {
                    handler.post(settleRunnable)
                } else {
                    // The duration is distance over speed. Example: 600 px at 1200 px/s gives 0.5
                    // × 1000 = 500 ms.
                    val duration = if (fling) {
                        ((abs(
                            contentHeight - target
                        ).toFloat() / abs(velocity)) *
                            1000).toLong()
                    } else {
                        500L
                    }
                    animateHeight(contentHeight, target, duration)
                }

                BrowserHolder.browserComponent.viewsHandler().refreshLayout()
            }
            // A cancelled gesture keeps its current height and does not snap.
            MotionEvent.ACTION_CANCEL -> dragStartY = -1
            MotionEvent.ACTION_MOVE -> {
                // The first captured move only sets a baseline, so the gap from DOWN to this move
                // is not applied as a jump.
                if (dragStartY == -1) {
                    dragStartY = y
                } else {
                    // Moving the finger up makes the Browser taller.
                    clampAndApplyHeight(dragStartY - y)
                    dragStartY = y
                }
            }
        }
        return expanded
    }

    private val settleRunnable =
        Runnable {
            onHeightSettled()
        }

    private fun onHeightSettled() {
        // Heights strictly between the bounds change neither the flag nor the listeners.
        val contentHeight = expandableViewHandler.getContentHeight()

        when (contentHeight) {
            maxExpandHeight -> {
                expanded = true
                onExpandListener?.invoke()
            }
            collapsedHeight -> {
                expanded = false
                // Iterating over a copy lets a listener remove itself while others are being
                // called.
                expandListeners.toSet().forEach { it.invoke() }
            }
        }
    }

    /**
     * Each call adds the delta to the current height, so move deltas accumulate. Example:
     * collapsed 200, max 1000, current 950, delta 100 gives min(1050, 1000) = 1000, then max(200,
     * 1000) = 1000.
     */
    private fun clampAndApplyHeight(delta: Int = 0): Int {
        val contentHeight = max(
            collapsedHeight,
            min(initialDragHeight + delta, maxExpandHeight)
        )
        expandableViewHandler.setContentHeight(contentHeight)
        return contentHeight
    }

    /**
     * A main-looper handler used to post and remove settleRunnable.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Maps the content height directly to the ViewsHandler's contentHeight property.
     */
    private class ExpandableBrowserHeightHandler(viewsHandler: ViewsHandler) :
        ExpandableSizeHandler(viewsHandler) {
        override fun getContentHeight(): Int = viewsHandler.contentHeight

        override fun setContentHeight(height: Int) {
            viewsHandler.contentHeight = height
        }
    }
}
