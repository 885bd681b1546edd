package com.qualeren.sdk.internal.framework.database

import com.qualeren.sdk.Banner
import com.qualeren.sdk.internal.framework.api.response.ApiBanner
import com.squareup.moshi.Moshi

/**
 * Entity representing a banner.
 *
 * [json] is a serialized [com.qualeren.sdk.internal.framework.api.response.ApiBanner] object.
 */
data class BannerEntity(
  val id: Int,
  val uid: String,
  val json: String
) {

  /**
   * Returns null when the stored JSON decodes to null or toBanner yields null.
   */
  fun toBanner(moshi: Moshi): Banner? {
    return moshi.adapter(ApiBanner::class.java).fromJson(json)?.toBanner()
  }
}
