/*
 * Binds one brand result row in the search list. The init block injects viewModel and helper, and
 * this has to happen before bind runs, because bind uses both. bind stores the brand and its
 * search keywords in fields for the click handler. The click handler sends the brand, the adapter
 * position and the keywords to the view model. Each bind also passes the brand to
 * viewModel.onBrandDismissed.
 */
package com.qualeren.sdk.search.internal.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.BrandItemBinding
import com.qualeren.sdk.Brand
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.search.internal.SearchItem
import com.qualeren.sdk.search.internal.SearchItem.Companion.asBrand
import com.qualeren.sdk.search.internal.theme.SearchStyles
import com.qualeren.sdk.search.internal.vm.SearchViewModel

internal class BrandViewHolder(
  private val binding: BrandItemBinding,
  private val styles: SearchStyles,
) : RecyclerView.ViewHolder(binding.root) {
  /**
   * Assigned by the inject call in init; reading it before that throws
   * UninitializedPropertyAccessException.
   */
  lateinit var viewModel: SearchViewModel
  lateinit var helper: ThumbnailHelper
  private var entryTypes: Set<String>? = null
  var brand: Brand? = null
    private set

  init {
    SdkComponents.searchWidgetComponent.inject(this)
    itemView.setOnClickListener { onClick(it) }
  }

  private fun onClick(view: View) {
    // The click does nothing until bind has stored a brand, and a null keyword set is sent as an
    // empty one.
    brand?.let { viewModel.onBrandClicked(it, bindingAdapterPosition, entryTypes.orEmpty()) }
  }

  fun bind(entry: SearchItem.Result) {
    brand = entry.asBrand()
    // Stored at each bind, which DiffCallback asks for when only the keywords change, so the click
    // reports the keywords of the results on screen.
    entryTypes = entry.searchKeywords
    with(binding) {
      title.text = entry.asBrand().shortName
      title.setTextColor(styles.titleColor)
      site.text = entry.asBrand().site
      site.setTextColor(styles.siteColor)
      // Only the first thumbnail URL is used, drawn as a circle in a square of helper.imageSize
      // pixels.
      helper.loadFirstThumbnail(imageView, helper.imageSize, entry.asBrand().thumbnails)
    }
    viewModel.onBrandDismissed(entry.asBrand())
  }
}
