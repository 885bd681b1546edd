package chat

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Adds spacing around every item and above the very first item.
 */
class SpacingDecoration(context: Context, spacingDp: Int = DEFAULT_SPACING_DP) : RecyclerView.ItemDecoration() {

    /**
     * Density is rounded before multiplying. At density 2.625, 8 dp becomes 8 * 3 = 24 px, not 21.
     */
    private val spacing: Int =
        spacingDp * context.resources.displayMetrics.density.roundToInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Top margin (only for the first item)
        if (parent.getChildAdapterPosition(view) == 0) {
            // No other item gets a top offset, so the gap between neighbours is one spacing, taken
            // from the bottom offset alone.
            outRect.top = spacing
        }
        // Left / right / bottom margin for every item
        outRect.left = spacing
        outRect.right = spacing
        outRect.bottom = spacing
    }

    private companion object {
        private const val DEFAULT_SPACING_DP = 8
    }
}
