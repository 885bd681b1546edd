/*
 * A brand search result whose score and rank are module-internal and exposed to Java as fields
 * rather than getters.
 */
package com.qualeren.sdk

import androidx.annotation.Keep

@Keep
data class Brand(
  val id: String,
  val type: String,
  @JvmField internal val score: Double,
  val name: String?,
  val shortName: String?,
  val link: MochaLink,
  val offerLabel: String?,
  val thumbnails: List<String>,
  @JvmField internal val rank: Int,
  val site: String?,
  val searchUrl: String?,
  val keywords: List<String>?
) : SearchResult
