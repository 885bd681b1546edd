package app.bridge

import android.view.View
import android.view.ViewGroup

/**
 * Whenever a child is added, measures the parent at this ViewGroup's measured size
 * and lays it out at the origin.
 */
fun ViewGroup.autoMeasureChildren() {
    setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View?, child: View?) {
            // Sizes come from the receiver's measured width and height, so every added child
            // forces a re-measure and layout of the parent at that fixed size.
            parent?.measure(
                View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY)
            )
            parent?.layout(0, 0, parent.measuredWidth, parent.measuredHeight)
        }

        override fun onChildViewRemoved(parent: View?, child: View?) { /* ignore */ }
    })
}
