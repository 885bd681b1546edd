/*
 * Turns a list of quick-link items into item views, diffing each submitted list and rebinding
 * every row when the theme changes. Taps reach the constructor's callback as adapter positions,
 * read at tap time so they stay correct after the list changes.
 */
package app.quicklinks

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import keyboard.quicklinks.QuickLinksTheme

internal class QuickLinksAdapter(
    private val onClick: (itemPosition: Int) -> Unit,
) : ListAdapter<QuickLinksPluginItem, QuickLinksPluginViewHolder>(QuickLinksDiffCallback()) {

    /**
     * Stays null until setTheme is called; while it is null, bind leaves the label colour
     * unchanged.
     */
    private var theme: QuickLinksTheme? = null

    private fun onItemClick(itemPosition: Int, view: View) {
        onClick(itemPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickLinksPluginViewHolder =
        QuickLinksPluginViewHolder(
            QuickLinksItemView(parent.context),
        )

    override fun onBindViewHolder(holder: QuickLinksPluginViewHolder, position: Int) {
        val item = getItem(position)
        // The listener is replaced on every bind and reads the holder's current adapter position
        // when tapped.
        holder.itemView.setOnClickListener { view ->
            val currentPosition = holder.adapterPosition
            // A holder that was removed or is waiting for layout reports NO_POSITION, so its tap
            // is ignored.
            if (currentPosition != RecyclerView.NO_POSITION) {
                onItemClick(currentPosition, view)
            }
        }
        holder.bind(item, theme)
    }

    fun setTheme(theme: QuickLinksTheme?) {
        this.theme = theme
        // Rebinds every current row so the new theme is applied; with an empty list, itemCount is
        // 0 and nothing is rebound.
        notifyItemRangeChanged(0, itemCount)
    }
}
