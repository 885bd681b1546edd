/*
 * Compares quick-link items by data-class equality for both checks, so a changed label or URL
 * counts as a different item.
 */
package app.quicklinks

import androidx.recyclerview.widget.DiffUtil

internal class QuickLinksDiffCallback : DiffUtil.ItemCallback<QuickLinksPluginItem>() {
    override fun areItemsTheSame(oldItem: QuickLinksPluginItem, newItem: QuickLinksPluginItem) = oldItem == newItem

    override fun areContentsTheSame(oldItem: QuickLinksPluginItem, newItem: QuickLinksPluginItem) = oldItem == newItem
}
