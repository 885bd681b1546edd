package com.qualeren.sdk.search.internal

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.qualeren.sdk.MochaSdkException
import app.resources.DimenResources

/** Adjusts search results to avoid exceeding the size of the list */
internal class SearchResultFitter(
  private val recyclerView: RecyclerView,
) {

  /**
   * Read on each access, so it always reflects the RecyclerView's current context.
   */
  private val context: Context get() = recyclerView.context

  /**
   * Pixel sizes are resolved once, when this fitter is built.
   */
  private val linkHeight = context.resources.getDimensionPixelSize(DimenResources.link_height)

  private val imageHeight = context.resources.getDimensionPixelSize(DimenResources.image_height)

  private val headerHeight = context.resources.getDimensionPixelSize(DimenResources.header_height)

  private val topPadding = context.resources.getDimensionPixelSize(DimenResources.top_padding)
  private val middlePadding = context.resources.getDimensionPixelSize(DimenResources.middle_padding)
  private val bottomPadding = context.resources.getDimensionPixelSize(DimenResources.bottom_padding)

  private fun getItemHeight(item: SearchItem) = when {
    item.isSuggestion -> headerHeight
    item.isBrand -> linkHeight
    item.isProduct -> imageHeight
    // A placeholder's height is the sum of its three paddings.
    item is SearchItem.Placeholder -> topPadding + middlePadding + bottomPadding
    else -> throw MochaSdkException("Unknown height for result type: $item")
  }

  /** Removes items from [list] to avoid it being larger than the RecyclerView.
   *
   *  Important heuristics about what content to remove:
   *  * Let some suggestions through.
   *  */
  fun fitToHeight(list: List<SearchItem>): List<SearchItem> {
    val items = list.toMutableList()
    // The view's current height, which is zero before layout; with positive item heights, every
    // item is then dropped.
    val maxHeight = recyclerView.height
    while (true) {
        // Recomputed on every pass, because each pass removes exactly one item.
        val finalHeight = items.sumOf { getItemHeight(it) }

        if (finalHeight <= maxHeight) {
          // The current content fits
          break
        }

        val suggestionCount = items.count { it.isSuggestion }

        // Trailing suggestions are dropped first, down to three. After that, items are dropped
        // from the end whatever their type, so suggestions can still go.
        if (suggestionCount > 3) {
          // Too many suggestions. Remove a suggestion.
          val lastSuggestion = items.findLast { it.isSuggestion }
          if (lastSuggestion != null) {
            items.remove(lastSuggestion)
            continue
          }
        }

        // Ends the loop once the list is empty, so empty input returns empty.
        if (items.removeLastOrNull() == null) {
          // Nothing left to remove
          break
        }
    }

    // List of items should not end with a placeholder
    if (items.lastOrNull() is SearchItem.Placeholder) {
      // Only one trailing placeholder is dropped, and this can happen even when the list already
      // fits.
      items.removeLast()
    }

    return items
  }
}
