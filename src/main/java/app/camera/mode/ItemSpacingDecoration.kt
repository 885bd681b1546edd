/*
 * Sets RecyclerView item offsets by capture mode. Photo mode treats even indexes as the top row
 * and odd indexes as the bottom row of a two-row grid filled column by column. Video and burst
 * modes lay items out in a single row with equal gaps.
 */
package app.camera.mode

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

internal class ItemSpacingDecoration(
    context: Context,
    private val type: CaptureMode
) : RecyclerView.ItemDecoration() {

    private val spacing = when (type) {
        CaptureMode.PhotoMode -> context.getSidePadding()
        CaptureMode.VideoMode, CaptureMode.BurstMode -> context.getLargeGap()
    }
    /**
     * Kotlin rounds halves up, so a spacing of 15 gives 7.5 and then 8, and two adjacent halves
     * leave a 16 px gap.
     */
    private val halfSpacing = (spacing / 2f).roundToInt()

    private fun RecyclerView.State.getLastIndex() = itemCount - 1

    /**
     * An even lastIndex means the final column holds one item; an odd lastIndex means it holds
     * two. For example, 5 items (lastIndex 4) mark only index 4, while 6 items (lastIndex 5) mark
     * indexes 4 and 5.
     */
    private fun Int.isLastItem(lastIndex: Int): Boolean {
        return if (lastIndex.isEven()) this == lastIndex else this == lastIndex || this == lastIndex - 1
    }

    private fun Int.isEven() = this % 2 == 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // NO_POSITION (-1) counts as odd because -1 % 2 is -1, and it also passes index < 2.
        val index = parent.getChildAdapterPosition(view)
        val lastIndex = state.getLastIndex()

        outRect.apply {

            when (type) {
                CaptureMode.PhotoMode -> {
                    top = if (index.isEven()) spacing else halfSpacing
                    right = if (index.isLastItem(lastIndex)) spacing else halfSpacing
                    bottom = if (index.isEven()) halfSpacing else spacing
                    left = if (index < 2) spacing else halfSpacing
                }
                CaptureMode.VideoMode, CaptureMode.BurstMode -> {
                    top = spacing
                    // Only the last item gets a right offset; every other gap comes from the next
                    // item's left offset, so all gaps equal spacing.
                    right = if (index == lastIndex) spacing else 0
                    bottom = spacing
                    left = spacing
                }
            }
        }
    }
}
