/*
 * Binds a quick-link row that shows a title and a thumbnail. Unlike the other holders, it injects
 * nothing: the thumbnail helper arrives through the constructor and the click action arrives with
 * each bind. The title colour is read once, at construction, so a later change to the theme or
 * dark mode only shows in holders created after it. At each bind, the thumbnail's view size comes
 * from dimensions written into its URL.
 */
package com.qualeren.sdk.search.internal.viewholder

import android.view.View
import android.widget.ImageView
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import app.resources.DimenResources
import databinding.QuickLinkItemBinding
import com.qualeren.sdk.QuickLink
import com.qualeren.sdk.internal.dpToPx
import com.qualeren.sdk.search.internal.theme.SearchStyles
import com.qualeren.sdk.widgets.Thumbnail

internal class QuickLinkViewHolder(
  private val binding: QuickLinkItemBinding,
  styles: SearchStyles,
  private val viewHolderHelper: ThumbnailHelper,
) : RecyclerView.ViewHolder(binding.root) {
  /**
   * Stores the resource id; dimenToPx turns it into pixels at each bind.
   */
  private val titlePaddingRes = DimenResources.titlePadding
  private var quickLink: QuickLink? = null

  init {
    binding.textViewTitle.setTextColor(styles.titleColor)
  }

  private fun invokeOnClick(onClick: () -> Unit, view: View) {
    onClick()
  }

  private fun dimenToPx(@DimenRes resId: Int): Int =
    itemView.resources.getDimensionPixelSize(resId)

  private fun bindThumbnail(view: ImageView, link: QuickLink) {
    // A null URL, or one without a w_ or h_ token, yields 0 for that side, which leaves the view
    // zero-sized.
    val (width, height) = viewHolderHelper.parseThumbnailSize(link.thumbnail)
    val scaledWidth = width.dpToPx()
    val scaledHeight = height.dpToPx()

    // The view is sized to the scaled dimensions, while the image is requested at the raw size
    // from the URL. For example, "w_120,h_80" loads 120x80 into a view of 120 by 80 dp,
    // converted to pixels.
    view.layoutParams.width = scaledWidth
    view.layoutParams.height = scaledHeight
    viewHolderHelper.loadThumbnail(view, width, height, link.thumbnail, Thumbnail.Shape.DEFAULT)
  }

  fun bind(item: QuickLink, onClick: () -> Unit) {
    quickLink = item
    binding.textViewTitle.text = item.title
    // Only the top padding is replaced, by the titlePadding dimension in pixels; the other three
    // sides keep their current values.
    binding.textViewTitle.setPadding(
      binding.textViewTitle.paddingLeft,
      dimenToPx(titlePaddingRes),
      binding.textViewTitle.paddingRight,
      binding.textViewTitle.paddingBottom,
    )
    // Set again at every bind, so a recycled holder runs the action of the item it currently
    // shows.
    binding.root.setOnClickListener { invokeOnClick(onClick, it) }
    bindThumbnail(binding.imageView, item)
  }
}
