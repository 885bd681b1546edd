/*
 * Shows one tooltip bubble, optionally pointed at an anchor rectangle by an arrow. showTooltip
 * adds the bubble first. A bottom-center anchor leaves placement to gravity and margins. A view
 * anchor has the bubble sized and positioned once this layout has valid measurements, and an arrow
 * is added above the anchor. Every touch event is consumed here, and those landing outside the
 * first child trigger dismiss.
 */
package tooltip

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import app.resources.DrawableRes
import com.qualeren.sdk.internal.dpToPx

/**
 * Compound view holding the tooltip bubble and, for a view anchor, an arrow above the anchor.
 * Created by [TooltipFactory.createTooltip]
 */
class TooltipLayout(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Starts as a no-op and runs on each touch outside the bubble, possibly several times per
     * gesture.
     */
    var dismiss: () -> Unit = {}

    /**
     * Measured arrow height in pixels, used to lift the bubble above the arrow; zero until
     * positionArrow runs.
     */
    private var arrowHeight = 0

    fun showTooltip(
        tooltip: TooltipTextView,
        anchor: TooltipAnchor,
    ) {
        TooltipFactory.tooltipLogger.info("show: `${tooltip.text}` anchor=$anchor")
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Only bottom-center uses gravity and margins; a view anchor gets explicit x and y later.
        if (anchor is TooltipAnchor.BottomCenter) {
            applyBottomCenterParams(layoutParams)
        }
        // The bubble is added before the arrow, so it stays child 0, which dispatchTouchEvent uses
        // as the hit area.
        addView(tooltip, layoutParams)

        when (anchor) {
            is TooltipAnchor.BottomCenter -> Unit
            is TooltipAnchor.ViewAnchor -> {
                attachWithLayout(tooltip, anchor)
                positionArrow(anchor)
            }
        }
    }

    private fun positionArrow(anchor: TooltipAnchor.ViewAnchor) {
        val arrow = ImageView(context).apply {
            setImageResource(DrawableRes.tooltip_arrow)
            elevation = 8.dpToPx().toFloat()
        }
        addView(
            arrow,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        arrow.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        // Centers the arrow on the anchor and puts its bottom edge on the anchor's top edge.
        arrow.x = anchor.bounds.exactCenterX() - arrow.measuredWidth / 2f
        arrow.y = (anchor.bounds.top.toFloat() - arrow.measuredHeight).apply {
            arrowHeight = arrow.measuredHeight
        }
        TooltipFactory.tooltipLogger.debug("arrow width=${arrow.width} height=${arrow.height}")
    }

    private fun attachWithLayout(tooltip: TooltipTextView, anchor: TooltipAnchor.ViewAnchor) {
        // A laid-out view with no pending layout has current sizes, so the bubble can be sized
        // now; otherwise the same work waits for the next layout pass.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            val margin = 10.dpToPx()
            val parentRect = Rect().also {
                getGlobalVisibleRect(it)
            }
            // Width available inside the visible area with a margin on each side; for a 1080px
            // rect and a 30px margin this is 1020px.
            val maxWidth = (parentRect.width() - margin * 2)
            // When capped, placement waits for the bubble's own re-layout, since wrapped text
            // changes both its width and height.
            if (tooltip.width > maxWidth) {
                tooltip.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = maxWidth
                }
                tooltip.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // Removed first so this one-shot listener does not reposition the bubble
                        // on later layouts.
                        v.removeOnLayoutChangeListener(this)
                        placeTooltip(parentRect, tooltip, anchor, margin)
                    }
                })
            } else {
                placeTooltip(parentRect, tooltip, anchor, margin)
            }
            return
        }
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                v.removeOnLayoutChangeListener(this)
                val margin = 10.dpToPx()
                val parentRect = Rect().also {
                    v.getGlobalVisibleRect(it)
                }
                val maxWidth = (parentRect.width() - margin * 2)
                if (tooltip.width > maxWidth) {
                    tooltip.updateLayoutParams<ViewGroup.LayoutParams> {
                        width = maxWidth
                    }
                    tooltip.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int,
                        ) {
                            v.removeOnLayoutChangeListener(this)
                            placeTooltip(parentRect, tooltip, anchor, margin)
                        }
                    })
                } else {
                    placeTooltip(parentRect, tooltip, anchor, margin)
                }
            }
        })
    }

    private fun placeTooltip(
        parentRect: Rect,
        tooltip: TooltipTextView,
        anchor: TooltipAnchor.ViewAnchor,
        margin: Int,
    ) {
        val min = parentRect.left + margin
        val max = parentRect.right - margin

        // Centers the bubble over the anchor, then shifts it to stay between min and max; e.g. min
        // 30, max 1050, anchor left 900 width 200, bubble 400 wide gives 800, whose right edge
        // 1200 exceeds 1050, so it moves left by 150 to 650.
        var targetX = anchor.bounds.left + anchor.bounds.width() / 2f - tooltip.width / 2f

        if (targetX + tooltip.width > max) {
            targetX -= (targetX + tooltip.width - max)
        } else if (targetX < min) {
            targetX = min.toFloat()
        }
        tooltip.x = targetX
        // The bubble's bottom sits arrowHeight above the anchor top, leaving room for the arrow.
        tooltip.y = (anchor.bounds.top - arrowHeight - tooltip.height).toFloat()
    }

    private fun applyBottomCenterParams(params: FrameLayout.LayoutParams) {
        params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        params.setMargins(
            10.dpToPx(),
            params.topMargin,
            10.dpToPx(),
            80.dpToPx()
        )
    }

    /**
     * Always returns true without passing events to children, so the bubble itself never receives
     * touches.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // outside
        val childRect = Rect().also {
            getChildAt(0).getHitRect(it)
        }
        if (!childRect.contains(ev.x.toInt(), ev.y.toInt())) {
            dismiss()
        }
        // consume all events
        return true
    }
}
