/*
 * Describes one product search result, carrying display text, images, a link, and internal score,
 * rank and root domain.
 */
package com.qualeren.sdk

import androidx.annotation.Keep

@Keep
data class Product(
  val id: String,
  @JvmField internal val score: Double,
  val name: String?,
  val shortName: String?,
  val sector: String?,
  val price: String?,
  val link: MochaLink,
  val offerLabel: String?,
  @JvmField internal val rank: Int,
  @JvmField internal val rootDomain: String?,
  val site: String?,
  val thumbnail: String?,
  val logo: String?
) : SearchResult {
  /**
   * toString prints only id and shortName, leaving out every other field.
   */
  override fun toString(): String { return "Product(id='$id', shortName=$shortName)" }
}
