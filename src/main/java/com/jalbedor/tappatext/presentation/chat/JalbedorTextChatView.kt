/*
 * A RecyclerView that acts as its own item-touch listener, so vertical drags at the list's scroll
 * limits resize the view through HeightManager instead of scrolling it. onInterceptTouchEvent
 * decides whether a gesture is taken over: an upward move when the list cannot scroll further
 * down, or a downward move when it cannot scroll further up. onTouchEvent then passes each move to
 * HeightManager.onDrag, measured from the first intercepted move. On ACTION_UP it picks the
 * collapsed or the fully expanded height and animates to it or posts the settle callback. bind
 * must run first to attach HeightManager and the ViewsHandler.
 */
package com.jalbedor.tappatext.presentation.chat

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import expandable.HeightManager
import app.keyboard.ViewsHandler
import app.resources.DimenResources
import kotlin.math.abs
import kotlin.math.round

class JalbedorTextChatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr),
    RecyclerView.OnItemTouchListener {

    private val dragThreshold = resources.getDimension(DimenResources.drag_threshold)

    /**
     * Limit on the px/s velocity computed at ACTION_UP; beyond it in either direction, the release
     * counts as a fling to one end.
     */
    private val swipeThresholdVelocity = resources.getDimensionPixelSize(DimenResources.swipe_threshold_velocity)
        .also { log { "swipeThresholdVelocity=$it" } }

    /**
     * Screen Y of the last ACTION_DOWN, used both for move distance and for fling velocity;
     * MIN_VALUE until the first down.
     */
    private var touchDownY = Integer.MIN_VALUE

    val heightManager = HeightManager()

    /**
     * While true, onInterceptTouchEvent returns false for every event, so a child keeps its
     * gesture.
     */
    private var childDisallowedIntercept = false

    /**
     * Set by the first intercepted MOVE and cleared after a completed ACTION_UP or a cancel, so each drag
     * measures from its own start.
     */
    private var dragStartY = Integer.MIN_VALUE

    /**
     * Null until bind; the safe calls below skip onInteraction for touches that arrive before
     * then.
     */
    private var viewsHandler: ViewsHandler? = null

    fun bind(viewsHandler: ViewsHandler,
             onExpand: (() -> Unit)?,
             onCollapse: (() -> Unit)?) {

        this.viewsHandler = viewsHandler
        heightManager.attach(this, viewsHandler, onExpand, onCollapse)
    }

    init {
        // Registering itself routes each gesture through the intercept and touch callbacks below.
        addOnItemTouchListener(this)
        setItemAnimator(null)
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
        log { "onInterceptTouchEvent" }

        // Stop any running height animation and pending settle callback
        heightManager.animator?.cancel()
        heightManager.handler.removeCallbacks(heightManager.settleRunnable)

        // The animation is cancelled before this check, so even a child-owned gesture stops a
        // running resize.
        if (childDisallowedIntercept) {
            return false
        }
        // rawY is screen-relative, so it does not shift while this view's own height changes under
        // the finger.
        val coordY = event.rawY.toInt()
        log { "coord Y = $coordY" }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownY = coordY
                log { "ACTION_DOWN - touchDownY=$touchDownY" }
            }
            MotionEvent.ACTION_MOVE -> {
                viewsHandler?.onInteraction()
                // Negative means the finger moved up, e.g. down at 800 and move at 760 gives -40.
                val distance = coordY - touchDownY
                log { "ACTION_MOVE - distance = $distance" }
                when {
                    // Drag up to expand
                    distance < 0 && !canScrollVertically(1) -> {
                        log { "can't go further down. Start intercepting to expand..." }
                        return true
                    }
                    // Drag down to collapse
                    distance > 0 && !canScrollVertically(-1) -> {
                        log { "can't go further up. Start intercepting to collapse..." }
                        return true
                    }
                }
                log { "distance > dragThreshold ? - $distance - $dragThreshold" }
                return distance > dragThreshold && !canScrollVertically(-1)
            }
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) {
        log { "onTouchEvent" }

        // Drop any pending settle callback
        heightManager.handler.removeCallbacks(heightManager.settleRunnable)

        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                log { "ACTION_MOVE" }
                viewsHandler?.onInteraction()
                val startY = dragStartY
                // The first handled move only records its start and pins the current height;
                // resizing starts on the next move.
                if (startY == Integer.MIN_VALUE) {
                    dragStartY = event.rawY.toInt()
                    heightManager.setHeight(heightManager.currentState.height)
                } else {
                    heightManager.onDrag(event, startY)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                log { "ACTION_CANCEL" }
                dragStartY = Integer.MIN_VALUE
            }
            MotionEvent.ACTION_UP -> {
                log { "ACTION_UP" }
                viewsHandler?.onInteraction()
                // With no recorded drag height, or no move that reached this method, the release
                // changes nothing.
                if (heightManager.initialDragHeight == Integer.MIN_VALUE) {
                    return
                }
                val startY = dragStartY
                if (startY == Integer.MIN_VALUE) {
                    return
                }
                // Applies the release position before the final height is read.
                heightManager.onDrag(event, startY)
                val currentHeight = heightManager.currentState.height

                dragStartY = Integer.MIN_VALUE

                // Velocity in px/s from down to up, positive downward: 300 px down in 0.2 s gives
                // 1500.
                val velocity = round((event.rawY.toInt() - touchDownY) /
                        ((event.eventTime - event.downTime) / 1000f)).toInt()

                log { "\n->velocity=$velocity" +
                        "\n->initialDragHeight=${heightManager.initialDragHeight}" +
                        "\n->collapsedHeight=${heightManager.collapsedHeight}" +
                        "\n->maxExpandHeight=${heightManager.maxExpandHeight}" }

                val endHeight: Int
                val useSwipeVelocity: Boolean
                // A downward fling collapses and an upward fling expands; otherwise the nearer end
                // wins, ties collapse, e.g. max 900, collapsed 300, current 600 gives 300 against
                // 300, so collapse.
                when {
                    velocity > swipeThresholdVelocity -> {
                        endHeight = heightManager.collapsedHeight
                        useSwipeVelocity = true
                    }
                    velocity < -swipeThresholdVelocity -> {
                        endHeight = heightManager.maxExpandHeight
                        useSwipeVelocity = true
                    }
                    else -> {
                        val expandDistance = heightManager.maxExpandHeight - currentHeight
                        val collapseDistance = currentHeight - heightManager.collapsedHeight
                        useSwipeVelocity = false
                        endHeight = if (expandDistance < collapseDistance) {
                            heightManager.maxExpandHeight
                        } else {
                            heightManager.collapsedHeight
                        }
                    }
                }
                log { "currentHeight=$currentHeight endHeight=$endHeight" }
                // Already at the target after a real drag only needs settling; at the target with
                // no height change, nothing runs.
                if (currentHeight == endHeight && heightManager.initialDragHeight != currentHeight) {
                    heightManager.handler.post(heightManager.settleRunnable)
                } else if (currentHeight != endHeight) { // else -> do nothing
                    // A fling keeps its speed, e.g. 400 px at 2000 px/s takes 200 ms; a plain
                    // release always takes 500 ms.
                    val speed = if (useSwipeVelocity) {
                        val travel = abs(currentHeight - endHeight)
                        ((travel / abs(velocity).toFloat()) * 1000).toLong()
                    } else {
                        500L
                    }
                    heightManager.animateHeight(currentHeight, endHeight, speed)
                }
            }
        }
    }

    /**
     * RecyclerView forwards a child's disallow request here; only the flag is stored.
     */
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        log { "childDisallowedIntercept ? $disallowIntercept" }
        childDisallowedIntercept = disallowIntercept
    }

    /**
     * Returns the list to its first item whenever the configuration changes.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        layoutManager?.scrollToPosition(0)
    }

    // debug
    private fun log(message: () -> String) {}

    private companion object
}
