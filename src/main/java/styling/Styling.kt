package styling

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.camera.mode.getSmallGap

/** Look of the vibe panels. */
typealias Analytics = styles.Analytics

/** Leaves the small gap around every item of a grid. */
class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val gap = view.context.getSmallGap() / 2
        outRect.set(gap, gap, gap, gap)
    }
}
