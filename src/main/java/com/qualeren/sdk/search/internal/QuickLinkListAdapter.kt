/*
 * Shows search items that are all quick links in a RecyclerView, with ListAdapter diffing them
 * through DiffCallback. getItemViewType rejects any other item kind and returns the current view
 * mode's type. onCreateViewHolder builds holders only for LIST, so setViewMode(LIST) has to run
 * before items are laid out, or UNSET's -1 reaches the throwing branch. Each bind wires the click
 * callback and reports the link to onItemDisplayed.
 */
package com.qualeren.sdk.search.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.QuickLinkItemBinding
import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.QuickLink
import com.qualeren.sdk.search.internal.theme.SearchStyles
import com.qualeren.sdk.search.internal.viewholder.QuickLinkViewHolder
import com.qualeren.sdk.search.internal.viewholder.ThumbnailHelper

/** Displays a list of [QuickLink] items */
internal class QuickLinkListAdapter(
  styles: SearchStyles,
  private val viewHolderHelper: ThumbnailHelper,
  private val onClick: (QuickLink, Int) -> Unit,
  private val onItemDisplayed: (QuickLink) -> Unit,
) : ListAdapter<SearchItem, QuickLinkViewHolder>(DiffCallback()),
  SearchItemSource {

  enum class ViewMode(val viewType: Int) {
    UNSET(-1), LIST(0)
  }

  private val styles: SearchStyles = styles

  /**
   * Starts as UNSET; setViewMode changes it and rebinds every row.
   */
  private var viewMode: ViewMode = ViewMode.UNSET

  override fun entryAt(position: Int): SearchItem {
    return getItem(position)
  }

  override fun onBindViewHolder(holder: QuickLinkViewHolder, position: Int) {
    val item = currentList[position]

    val quickLink = item.asQuickLink()
    holder.bind(quickLink) {
      // The position is read at click time, so it stays current if items move without a rebind.
      val currentPosition = holder.adapterPosition
      if (currentPosition != RecyclerView.NO_POSITION) onClick(quickLink, currentPosition)
    }

    // Runs on every bind, so a link that is scrolled back into view is reported again.
    onItemDisplayed(quickLink)
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): QuickLinkViewHolder {
    val binding = QuickLinkItemBinding.inflate(
        LayoutInflater.from(parent.context), parent, false)
    return when (viewType) {
      ViewMode.LIST.viewType -> QuickLinkViewHolder(
          binding, styles, viewHolderHelper)
      else -> throw MochaSdkException("unexpected type $viewType")
    }
  }

  fun setViewMode(value: ViewMode) {
    viewMode = value
    notifyDataSetChanged()
  }

  override fun getItemViewType(position: Int): Int {
    val item = currentList[position]
    // A non-quick-link item fails here, before any holder is created for it.
    if (!item.isQuickLink) throw MochaSdkException("Item type not allowed ${item::class.java}")
    return viewMode.viewType
  }
}
