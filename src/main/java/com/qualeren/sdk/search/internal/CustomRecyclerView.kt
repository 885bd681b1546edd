/*
 * A RecyclerView that records where its brand and suggestion rows sit on screen. When attached to
 * a window it hands its SearchViewModel one Capturable per dump type. When invoked, each one walks
 * the visible adapter positions and keeps the view holders of the matching kind. It adds each
 * row's screen bounds, title and url to a QaViewList and dumps that list. On detach it calls
 * requestQa for both types.
 */
package com.qualeren.sdk.search.internal

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.repository.qa.Capturable
import com.qualeren.sdk.internal.repository.qa.QaRepository
import com.qualeren.sdk.search.internal.viewholder.BrandViewHolder
import com.qualeren.sdk.search.internal.viewholder.SuggestionViewHolder
import com.qualeren.sdk.search.internal.vm.SearchViewModel

internal class CustomRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : RecyclerView(context, attrs, defStyleRes) {

    /**
     * Set by the injection in init. Attach and detach only use it outside edit mode, which is the
     * same case in which injection runs.
     */
    lateinit var viewModel: SearchViewModel

    init {
        if (!isInEditMode) {
            // Skipped in the layout editor preview, where viewModel stays unset.
            SdkComponents.searchWidgetComponent.inject(this)
        }
    }

    /**
     * Picks the title and url by dump type: a brand gives its shortName and link url, and a
     * suggestion gives its text and the view model's formatted form of that text. A holder of any
     * other kind records nulls, though collectVisibleItems only passes matching holders.
     */
    private fun recordItem(
        qaViewList: QaRepository.QaViewList,
        dumpType: QaRepository.DumpType,
        viewHolder: RecyclerView.ViewHolder,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float
    ) {
        val innerTitle: String?
        val innerUrl: String?
        if (dumpType == QaRepository.DumpType.BRANDS && viewHolder is BrandViewHolder) {
            innerTitle = viewHolder.brand?.shortName
            innerUrl = viewHolder.brand?.link?.url
        } else if (dumpType == QaRepository.DumpType.SUGGESTIONS && viewHolder is SuggestionViewHolder) {
            innerTitle = viewHolder.suggestion?.text
            // A holder with no bound suggestion gives a null url, not a formatted empty string.
            innerUrl = viewHolder.suggestion?.let { viewModel.formatSuggestion(it.text) }
        } else {
            innerTitle = null
            innerUrl = null
        }
        qaViewList.addPosition(innerTitle, innerUrl, left, top, right, bottom)
    }

    private fun collectVisibleItems(dumpType: QaRepository.DumpType) {
        // Reused for every row so getLocationOnScreen writes into one buffer.
        val position = IntArray(2)
        val qaViewList = QaRepository.QaViewList(dumpType.value)
        val firstVisible = findFirstVisiblePosition()
        val lastVisible = findLastVisiblePosition()
        // Both ends are inclusive, so the last visible row is recorded too.
        for (i in firstVisible..lastVisible) {
            // A position with no laid-out holder is skipped.
            val viewHolder = findViewHolderForAdapterPosition(i) ?: continue
            val hasMatchingHolder =
                (dumpType == QaRepository.DumpType.BRANDS && viewHolder is BrandViewHolder) ||
                (dumpType == QaRepository.DumpType.SUGGESTIONS && viewHolder is SuggestionViewHolder)
            if (!hasMatchingHolder) continue
            viewHolder.itemView.getLocationOnScreen(position)
            val left = position[0].toFloat()
            val top = position[1].toFloat()
            // Bounds are in screen pixels: a row at (0, 300) sized 1080 by 120 gives 0, 300, 1080,
            // 420.
            val right = left + viewHolder.itemView.width
            val bottom = top + viewHolder.itemView.height
            recordItem(qaViewList, dumpType, viewHolder, left, top, right, bottom)
        }
        // The list is dumped after the loop, so one capture yields one dump per type.
        qaViewList.dump(context)
    }

    /**
     * Casts the layout manager, so it must be a LinearLayoutManager or a subclass such as
     * ArrestedLinearLayoutManager. Any other kind throws ClassCastException.
     */
    private fun findFirstVisiblePosition(): Int =
        (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

    private fun findLastVisiblePosition(): Int =
        (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) return

        // Registers a callback that collects only brand rows when the view model invokes it.
        viewModel.captureQa(
            QaRepository.DumpType.BRANDS,
            object : Capturable {
                override fun capture() {
                    collectVisibleItems(QaRepository.DumpType.BRANDS)
                }
            }
        )

        viewModel.captureQa(
            QaRepository.DumpType.SUGGESTIONS,
            object : Capturable {
                override fun capture() {
                    collectVisibleItems(QaRepository.DumpType.SUGGESTIONS)
                }
            }
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (isInEditMode) return
        // Mirrors the two registrations made on attach, one call per dump type.
        viewModel.requestQa(QaRepository.DumpType.BRANDS)
        viewModel.requestQa(QaRepository.DumpType.SUGGESTIONS)
    }
}
