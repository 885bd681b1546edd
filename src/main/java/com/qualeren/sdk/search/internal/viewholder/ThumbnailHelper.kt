/*
 * Loads search thumbnails into image views. It also reads a thumbnail's width and height from
 * tokens in its URL. The square image size is resolved once from resources, in pixels. The Unit?
 * return tells callers whether a load was started: null means there was no URL.
 */
package com.qualeren.sdk.search.internal.viewholder

import android.content.Context
import android.widget.ImageView
import app.resources.DimenResources
import com.qualeren.sdk.widgets.Thumbnail

class ThumbnailHelper(context: Context) {

  /**
   * Read once at construction, as a pixel size.
   */
  val imageSize = context.resources.getDimensionPixelSize(DimenResources.thumbnailSize)

  fun loadThumbnail(
    imageView: ImageView,
    width: Int,
    height: Int,
    url: String?,
    shape: Thumbnail.Shape
  ): Unit? {
    // A null URL returns null before any Thumbnail is created, so nothing is loaded.
    Thumbnail(url ?: return null, width, height, shape = shape).into(imageView)
    return Unit
  }

  fun loadFirstThumbnail(imageView: ImageView, size: Int, urls: Collection<String>?): Unit? {
    // A null or empty collection gives a null URL, and so no load.
    return loadThumbnail(imageView, size, size, urls?.firstOrNull(), Thumbnail.Shape.CIRCLE)
  }

  /** Reads the size encoded as w_<width> and h_<height> in the thumbnail URL. */
  fun parseThumbnailSize(thumbnailUrl: String?): Pair<Int, Int> {
    if (thumbnailUrl == null) return Pair(0, 0)
    // Only the first occurrence of each token counts: "…w_120,h_80…" gives 120 and 80. If a token
    // is missing, substringAfter returns the whole URL, so only digits at its very start count,
    // usually none, which gives 0.
    val width = thumbnailUrl.substringAfter("w_").takeWhile { it.isDigit() }.toIntOrNull() ?: 0
    val height = thumbnailUrl.substringAfter("h_").takeWhile { it.isDigit() }.toIntOrNull() ?: 0
    return width to height
  }
}
