package expandable

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import app.keyboard.ViewsHandler

/**
 * Resizes a panel by dragging: the height is the ViewsHandler's content height, between the
 * collapsed height (top inset) and the fully expanded one (bottom inset). When the height settles
 * on a bound the expand or collapse callback runs, and the list may scroll only when expanded.
 */
class HeightManager {

    data class State(val height: Int)

    private var view: View? = null
    private var viewsHandler: ViewsHandler? = null
    private var onExpand: (() -> Unit)? = null
    private var onCollapse: (() -> Unit)? = null

    var scrollControl: ScrollControl? = null

    var animator: ValueAnimator? = null
        private set

    /** Works also while the view is detached. */
    val handler = Handler(Looper.getMainLooper())

    /** Height when the current drag started; Integer.MIN_VALUE while no drag runs. */
    var initialDragHeight = Integer.MIN_VALUE
        private set

    val collapsedHeight: Int
        get() = viewsHandler?.getTopInset() ?: 0

    val maxExpandHeight: Int
        get() = viewsHandler?.getBottomInset() ?: 0

    val currentState: State
        get() = State(viewsHandler?.getContentHeight() ?: 0)

    val settleRunnable = Runnable {
        val height = currentState.height
        initialDragHeight = Integer.MIN_VALUE
        when (height) {
            maxExpandHeight -> {
                scrollControl?.setScrollEnabled(true)
                onExpand?.invoke()
            }
            collapsedHeight -> {
                scrollControl?.setScrollEnabled(false)
                onCollapse?.invoke()
            }
        }
    }

    fun attach(
        view: View,
        viewsHandler: ViewsHandler,
        onExpand: (() -> Unit)?,
        onCollapse: (() -> Unit)?,
    ) {
        this.view = view
        this.viewsHandler = viewsHandler
        this.onExpand = onExpand
        this.onCollapse = onCollapse
    }

    /** Stops a running animation or pending settle, and forgets the attached view and callbacks. */
    fun reset() {
        animator?.cancel()
        animator = null
        handler.removeCallbacks(settleRunnable)
        initialDragHeight = Integer.MIN_VALUE
        view = null
        viewsHandler = null
        onExpand = null
        onCollapse = null
    }

    /** Starts a drag from the given height. */
    fun setHeight(height: Int) {
        initialDragHeight = height
    }

    /**
     * Applies the drag: moving the finger up from startY makes the panel taller. Returns the
     * new height, kept between the collapsed and the expanded height.
     */
    fun onDrag(event: MotionEvent, startY: Int): Int {
        val start = if (initialDragHeight == Integer.MIN_VALUE) currentState.height else initialDragHeight
        val height = maxOf(collapsedHeight, minOf(start - (event.rawY.toInt() - startY), maxExpandHeight))
        viewsHandler?.setContentHeight(height)
        return height
    }

    fun animateHeight(from: Int, to: Int, duration: Long) {
        animator?.cancel()
        animator = ValueAnimator.ofInt(from, to).apply {
            this.duration = duration
            addUpdateListener {
                viewsHandler?.setContentHeight(it.animatedValue as Int)
                viewsHandler?.onHeightChanged()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    handler.post(settleRunnable)
                }
            })
            start()
        }
    }
}
