/*
 * Holds one stored brand row and maps it to the public Brand model, resolving its link through a
 * LinkFactory and gathering the thumbnail and icon URLs into one image list.
 */
package com.qualeren.sdk.internal.framework.database

import com.qualeren.sdk.Brand
import com.qualeren.sdk.internal.withThumbnailParams
import com.qualeren.sdk.internal.framework.links.LinkFactory

internal data class BrandEntity(
  val id: Int,
  val uid: String,
  val type: String,
  val title: String?,
  val shortName: String?,
  val link: String?,
  val offerLabel: String?,
  val description: String?,
  val mochaRank: Int,
  val rootDomain: String?,
  val site: String?,
  val thumbnail: String?,
  val icons: Array<String>?,
  val searchTerms: Array<String>?,
  val hashtags: Array<String>?,
  val keywords: Array<String>?,
  val searchUrl: String?,
  val recommendable: Boolean?,
) {

  /**
   * The thumbnail comes first, then icons in array order; any entry for which withThumbnailParams
   * yields null is left out.
   */
  private fun collectImageUrls(): List<String> {
    return buildList {
      thumbnail.withThumbnailParams()?.let { add(it) }

      icons?.forEach { icon ->
        icon.withThumbnailParams()?.let { add(it) }
      }
    }
  }

  /**
   * Converts a [BrandEntity] into a [Brand] object.
   */
  fun toBrand(linkFactory: LinkFactory) = Brand(
    uid,
    type,
    score = 0.0,
    title,
    shortName,
    linkFactory.createLink(link),
    offerLabel,
    collectImageUrls(),
    mochaRank,
    site,
    searchUrl,
    keywords?.toList()
  )
}
