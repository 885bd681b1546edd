package tooltip

import android.graphics.Rect

/**
 * Where a tooltip bubble is shown: at the bottom centre, or above the given bounds (window
 * coordinates) with an arrow.
 */
sealed class TooltipAnchor {
    object BottomCenter : TooltipAnchor()

    class ViewAnchor(val bounds: Rect) : TooltipAnchor()
}
