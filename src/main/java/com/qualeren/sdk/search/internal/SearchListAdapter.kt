/*
 * Maps each SearchItem to one of four view types by its flags, then inflates and binds the
 * matching holder. Brand, product and suggestion rows are bound with the item cast to
 * SearchItem.Result. Placeholder rows get a text-only header that is bound without item data.
 * entryAt exposes items by position through SearchItemSource.
 */
package com.qualeren.sdk.search.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.BrandItemBinding
import databinding.ProductItemBinding
import databinding.SuggestionItemBinding
import app.ui.bindings.TextOnlyBinding
import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.search.internal.theme.SearchStyles
import com.qualeren.sdk.search.internal.viewholder.BrandViewHolder
import com.qualeren.sdk.search.internal.viewholder.HeaderViewHolder
import com.qualeren.sdk.search.internal.viewholder.ProductViewHolder
import com.qualeren.sdk.search.internal.viewholder.SuggestionViewHolder

internal class SearchListAdapter(private val styles: SearchStyles) :
  ListAdapter<SearchItem, RecyclerView.ViewHolder>(DiffCallback()),
  SearchItemSource {
  /**
   * These values are the only view types that onCreateViewHolder accepts, and getItemViewType must
   * return one of them.
   */
  private companion object {
    // View types
    const val VIEW_TYPE_BRAND = 1
    const val VIEW_TYPE_SUGGESTION = 2
    const val VIEW_TYPE_PRODUCT = 3
    const val VIEW_TYPE_PLACEHOLDER = 4
  }

  override fun entryAt(position: Int): SearchItem {
    return getItem(position)
  }

  override fun getItemViewType(position: Int): Int {
    val item = currentList[position]
    // Flags are checked in this order, so an item that is both a brand and a product gets
    // VIEW_TYPE_BRAND.
    return when {
      item.isBrand -> VIEW_TYPE_BRAND
      item.isProduct -> VIEW_TYPE_PRODUCT
      item.isSuggestion -> VIEW_TYPE_SUGGESTION
      item is SearchItem.Placeholder -> VIEW_TYPE_PLACEHOLDER
      else -> throw MochaSdkException("Item type not specified $item")
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Dispatch is on the holder's class, which onCreateViewHolder chose from the view type, so
    // each cast assumes the item still has the flag that picked that type.
    when (holder) {
      is BrandViewHolder -> holder.bind(currentList[position] as SearchItem.Result)
      is ProductViewHolder -> holder.bind(currentList[position] as SearchItem.Result)
      is SuggestionViewHolder -> holder.bind(currentList[position] as SearchItem.Result)
      is HeaderViewHolder -> holder.bind()
      else -> throw MochaSdkException("Unknown holder: $holder for position: $position")
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    // Any value other than the four constants throws instead of falling back to a default holder.
    return when (viewType) {
      VIEW_TYPE_BRAND -> {
        val binding = BrandItemBinding.inflate(inflater, parent, false)
        BrandViewHolder(binding, styles)
      }
      VIEW_TYPE_SUGGESTION -> {
        val binding = SuggestionItemBinding.inflate(inflater, parent, false)
        SuggestionViewHolder(binding, styles)
      }
      VIEW_TYPE_PRODUCT -> {
        val binding = ProductItemBinding.inflate(inflater, parent, false)
        ProductViewHolder(binding, styles)
      }
      // Placeholder items get a text-only row that is built as a HeaderViewHolder.
      VIEW_TYPE_PLACEHOLDER -> {
        val binding = TextOnlyBinding.inflate(inflater, parent, false)
        HeaderViewHolder(binding, styles)
      }
      else -> throw MochaSdkException("onCreateViewHolder::Unsupported view type: $viewType")
    }
  }
}
