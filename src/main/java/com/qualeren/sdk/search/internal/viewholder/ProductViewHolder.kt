/*
 * Binds one product result row. The init block injects viewModel and helper, so they are set
 * before any bind. bind saves the product for the click handler. The click handler reports the
 * product and its adapter position. Each bind also calls viewModel.onProductDismissed with the
 * product.
 */
package com.qualeren.sdk.search.internal.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.ProductItemBinding
import com.qualeren.sdk.Product
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.search.internal.SearchItem
import com.qualeren.sdk.search.internal.SearchItem.Companion.asProduct
import com.qualeren.sdk.search.internal.theme.SearchStyles
import com.qualeren.sdk.search.internal.vm.SearchViewModel
import com.qualeren.sdk.widgets.Thumbnail

internal class ProductViewHolder(
  private val binding: ProductItemBinding, private val styles: SearchStyles
) : RecyclerView.ViewHolder(binding.root) {
  lateinit var viewModel: SearchViewModel
  lateinit var helper: ThumbnailHelper
  private var product: Product? = null

  init {
    SdkComponents.searchWidgetComponent.inject(this)
    itemView.setOnClickListener { onClick(it) }
  }

  private fun onClick(view: View) {
    // Before the first bind the product is null, and a click is ignored.
    product?.let { viewModel.onProductClicked(it, bindingAdapterPosition) }
  }

  fun bind(entry: SearchItem.Result) {
    product = entry.asProduct()
    with(binding) {
      title.text = entry.asProduct().shortName
      title.setTextColor(styles.titleColor)
      site.text = entry.asProduct().site
      site.setTextColor(styles.siteColor)
      // The logo is loaded as a circle into a square of helper.imageSize pixels on each side.
      helper.loadThumbnail(imageView, helper.imageSize, helper.imageSize, entry.asProduct().logo, Thumbnail.Shape.CIRCLE)
    }
    viewModel.onProductDismissed(entry.asProduct())
  }
}
