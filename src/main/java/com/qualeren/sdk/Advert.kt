/*
 * Holds one advert's fields; uid is the only one never null.
 */
package com.qualeren.sdk

import androidx.annotation.Keep

@Keep
data class Advert(
  val title: String?,
  val width: Int?,
  val height: Int?,
  val imageUrl: String?,
  val uid: String,
  val subtitle: String?
)
