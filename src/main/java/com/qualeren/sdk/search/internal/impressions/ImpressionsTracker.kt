/*
 * Watches which rows of a RecyclerView are on screen and passes those items to
 * DefaultMochaSearchWidgetImpressions. startTracking stores the view and types, then registers a
 * global-layout listener on the root view's ViewTreeObserver, a scroll listener and an adapter
 * data observer. stopTracking unregisters them and clears the view. It must be called before
 * tracking another view, or startTracking throws. Each layout or scroll runs updateTracking, which
 * records the visible range when the view is shown and resets the chosen types otherwise. Any
 * adapter data change also resets those types.
 */
package com.qualeren.sdk.search.internal.impressions

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qualeren.sdk.search.internal.SearchItemSource
import app.keyboard.utils.AppLog
import app.ui.util.CallbackDataObserver

/**
 * Tracks impressions for a recycler view and it's adapter
 */
internal class ImpressionsTracker(private val searchImpressions: DefaultMochaSearchWidgetImpressions) :
    ViewTreeObserver.OnGlobalLayoutListener {
    private var recyclerView: RecyclerView? = null
    /**
     * The categories cleared on reset. They are set per startTracking call and left in place by
     * stopTracking.
     */
    private var types = emptySet<DefaultMochaSearchWidgetImpressions.ImpressionType>()
    private val scrollListener = TrackingScrollListener(::updateTracking)

    private fun attachRecyclerView() {
        recyclerView?.let {
            // The listener goes on the root view's observer, so a layout pass anywhere in the
            // window triggers an update.
            val listener = it.rootView.viewTreeObserver
            listener?.addOnGlobalLayoutListener(this)
            it.addOnScrollListener(scrollListener)
            it.adapter?.registerAdapterDataObserver(dataObserver)
        }
    }

    /**
     * Null when there is no view, no adapter, or the adapter is not a SearchItemSource.
     * updateTracking then records an empty list.
     */
    private val searchAdapter get() = recyclerView?.adapter as? SearchItemSource

    private fun detachRecyclerView() {
        recyclerView?.let {
            val listener = it.rootView.viewTreeObserver
            listener?.removeOnGlobalLayoutListener(this)

            it.adapter?.unregisterAdapterDataObserver(dataObserver)
            it.removeOnScrollListener(scrollListener)
        }
    }

    /**
     * Set up during construction, so it exists before startTracking can register it.
     */
    private val dataObserver = CallbackDataObserver(::reset)

    private fun findFirstVisiblePosition(view: RecyclerView): Int? {
        val manager = view.layoutManager
        // Both branches call the same method; any other layout manager gives null, and
        // updateTracking then stops early.
        val position = when (manager) {
            is GridLayoutManager -> manager.findFirstVisibleItemPosition()
            is LinearLayoutManager -> manager.findFirstVisibleItemPosition()
            else -> null
        }
        // NO_POSITION means nothing is laid out, so it is turned into null like an unsupported
        // manager.
        return if (position == null || position == RecyclerView.NO_POSITION) null else position
    }

    private fun findLastVisiblePosition(view: RecyclerView): Int? {
        val manager = view.layoutManager
        val position = when (manager) {
            is GridLayoutManager -> manager.findLastVisibleItemPosition()
            is LinearLayoutManager -> manager.findLastVisibleItemPosition()
            else -> null
        }
        return if (position == null || position == RecyclerView.NO_POSITION) null else position
    }

    private fun logCounts() {
        AppLog.verbose("-->impressions")
        AppLog.verbose("\tsuggestions = ${searchImpressions.paddingStart}")
        AppLog.verbose("\tbrands = ${searchImpressions.minQueryLength}")
        AppLog.verbose("\tproducts = ${searchImpressions.maxResults}")
        AppLog.verbose("\tquick links = ${searchImpressions.paddingEnd}")
        AppLog.verbose("\trecent searches = ${searchImpressions.columnCount}")
        AppLog.verbose("<--impressions")
    }

    private fun reset() {
        searchImpressions.resetTypes(types)
    }

    private fun updateTracking() {
        if (recyclerView?.isShown == true) {
            // Returning here also skips logCounts, so nothing is recorded or logged until a
            // position exists.
            val first = recyclerView?.let { findFirstVisiblePosition(it) } ?: return
            val last = recyclerView?.let { findLastVisiblePosition(it) } ?: return

            // Example: first 2 and last 4 ask for entries 2, 3 and 4. Any null entry is dropped.
            val rawItems = (first..last).mapNotNull { searchAdapter?.entryAt(it) }

            searchImpressions.recordImpressions(rawItems)
        } else {
            // A hidden view clears only the types given to startTracking, not every category.
            reset()
        }

        logCounts()
    }

    fun stopTracking() {
        detachRecyclerView()
        // Safe to call when idle, since detach does nothing when the view is null.
        recyclerView = null
    }

    fun startTracking(
        recyclerView: RecyclerView,
        types: Set<DefaultMochaSearchWidgetImpressions.ImpressionType>
    ) {
        // Only one view at a time; a second start without stopTracking fails.
        if (this.recyclerView != null) {
            throw IllegalStateException("already tracking another view")
        }
        this.recyclerView = recyclerView
        this.types = types
        attachRecyclerView()
    }

    override fun onGlobalLayout() {
        updateTracking()
    }

    private class TrackingScrollListener(private val listener: () -> Unit) : RecyclerView.OnScrollListener() {
        /**
         * Ignores dx and dy and rechecks the whole visible range on every scroll callback.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            listener.invoke()
        }
    }
}
