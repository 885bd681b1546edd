/*
 * Spaces the items of a horizontal quick-link list using the item height from the host context.
 * Each item gets that full amount above and below and half of it on each side, and the first and
 * last items get the full amount on their outer edge.
 */
package app.quicklinks

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import keyboard.quicklinks.itemHeight
import kotlin.math.roundToInt

internal class QuickLinksItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val spacing = context.itemHeight
    /**
     * For example, a spacing of 15 gives 7.5, which rounds to 8, so two neighbouring halves add up
     * to 16.
     */
    private val halfSpacing = (spacing / 2f).roundToInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        if (position == RecyclerView.NO_POSITION) {
            return
        }

        with(outRect) {
            top = spacing
            bottom = spacing

            right = halfSpacing
            left = halfSpacing

            if (position == 0) {
                left = spacing
            }
            // With a single item, position 0 is also the last position, so both sides get the full
            // spacing.
            if (state.itemCount > 0 && position == state.itemCount - 1) {
                right = spacing
            }
        }
    }
}
