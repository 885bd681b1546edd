/*
 * Wires a recents view to a RecentsAdapter. The constructor colors the header, icon and
 * background, attaches the adapter, ties impression tracking to the list's window attachment and
 * passes both click callbacks to the adapter. After that, showEntries is the single way to change
 * what the section shows.
 */
package com.qualeren.sdk.search.internal.recents

import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.ViewCompat
import com.qualeren.sdk.search.internal.impressions.DefaultMochaSearchWidgetImpressions
import com.qualeren.sdk.search.internal.impressions.ImpressionsTracker
import com.qualeren.sdk.search.internal.theme.SearchStyles
import databinding.RecentsViewBinding

internal class RecentsSection constructor(
    private val view: RecentsViewBinding,
    styles: SearchStyles,
    searchImpressions: DefaultMochaSearchWidgetImpressions,
    onRemoveClick: (entry: String) -> Unit,
    onEntryClick: (entry: String) -> Unit
) {
    private val adapter = RecentsAdapter(styles)
    private val impressionTracker = ImpressionsTracker(searchImpressions)

    init {
        // Header texts use the 40 percent title color, while the icon tint and the background use
        // the 25 percent one.
        view.title.setTextColor(titleColor(styles))
        view.clearButton.setTextColor(titleColor(styles))
        view.icon.imageTintList = ColorStateList.valueOf(tintColor(styles))
        view.background.setBackgroundColor(tintColor(styles))
        view.list.adapter = adapter

        // Tracking starts at once if the list is already attached, then again on every attach,
        // and stops on every detach.
        view.list.apply {
            // start tracking impressions once the list is attached
            if (ViewCompat.isAttachedToWindow(view.list)) {
                impressionTracker.startTracking(
                    view.list,
                    setOf(
                        DefaultMochaSearchWidgetImpressions.ImpressionType.RecentSearches,
                    ),
                )
            }
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    impressionTracker.startTracking(
                        view.list,
                        setOf(
                            DefaultMochaSearchWidgetImpressions.ImpressionType.RecentSearches,
                        ),
                    )
                }

                // stop tracking once the list is detached
                override fun onViewDetachedFromWindow(v: View) {
                    impressionTracker.stopTracking()
                }
            })
        }

        adapter.setRemoveClickListener(onRemoveClick)
        adapter.setEntryClickListener(onEntryClick)
    }

    /**
     * The list is submitted even when visible is false, so the rows are ready once the section is
     * shown. For example, visible true with an empty list shows root and groupEmpty and hides
     * groupNotEmpty, while visible true with two entries shows groupNotEmpty instead.
     */
    fun showEntries(visible: Boolean, entries: List<String>) {
        view.root.visibility = if (visible) View.VISIBLE else View.GONE
        adapter.submitList(entries)
        // The groups follow the entries argument directly, because submitList may apply the new
        // list to the adapter later.
        view.groupNotEmpty.visibility = if (entries.isNotEmpty()) View.VISIBLE else View.GONE
        view.groupEmpty.visibility = if (entries.isEmpty()) View.VISIBLE else View.GONE
    }
}
