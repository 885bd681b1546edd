/*
 * Collapses every adapter change notification of a RecyclerView into one callback with no
 * arguments, dropping positions, counts and payloads, for code that only needs to know that
 * something changed.
 */
package app.ui.util

import androidx.recyclerview.widget.RecyclerView

/**
 * Calls [onChanged] on every change an adapter reports, whatever its kind or range.
 */
class CallbackDataObserver(private val onChanged: () -> Unit) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        onChanged.invoke()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        onChanged.invoke()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        onChanged.invoke()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        onChanged.invoke()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        onChanged.invoke()
    }

    /**
     * Moves also trigger the callback, even though the set of items stays the same.
     */
    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        onChanged.invoke()
    }
}
