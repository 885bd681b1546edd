/*
 * Tells DiffUtil how to match SearchItem rows between list versions. areItemsTheSame pairs rows by
 * a per-kind key, and areContentsTheSame then decides whether a matched row needs rebinding.
 */
package com.qualeren.sdk.search.internal

import androidx.recyclerview.widget.DiffUtil

internal class DiffCallback : DiffUtil.ItemCallback<SearchItem>() {

    override fun areContentsTheSame(oldItem: SearchItem, newItem: SearchItem): Boolean {
        return when {
            // The whole entries are compared, so a change in searchText or searchKeywords alone
            // rebinds the row and a tap carries the keywords of the results on screen.
            oldItem is SearchItem.Result && newItem is SearchItem.Result -> oldItem == newItem
            // Placeholder is a single object, so two placeholders never differ in content.
            oldItem is SearchItem.Placeholder && newItem is SearchItem.Placeholder -> true
            else -> false
        }
    }

    override fun areItemsTheSame(oldItem: SearchItem, newItem: SearchItem): Boolean {
        return when {
            // Any two placeholders count as the same row.
            oldItem is SearchItem.Placeholder && newItem is SearchItem.Placeholder -> true
            // Brands and products match by id and quick links by uid. Items of different kinds, or
            // a Result against a Placeholder, never match.
            SearchItem.isBrand(oldItem) && SearchItem.isBrand(newItem) -> SearchItem.asBrand(oldItem).id == SearchItem.asBrand(newItem).id
            SearchItem.isProduct(oldItem) && SearchItem.isProduct(newItem) -> SearchItem.asProduct(oldItem).id == SearchItem.asProduct(newItem).id
            SearchItem.isQuickLink(oldItem) && SearchItem.isQuickLink(newItem) -> SearchItem.asQuickLink(oldItem).uid == SearchItem.asQuickLink(newItem).uid
            // Suggestions have no id here, so two suggestions with equal text are treated as one
            // row.
            SearchItem.isSuggestion(oldItem) && SearchItem.isSuggestion(newItem) -> SearchItem.asSuggestion(oldItem).text == SearchItem.asSuggestion(newItem).text
            else -> false
        }
    }
}
