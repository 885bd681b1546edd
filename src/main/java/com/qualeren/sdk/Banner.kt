/*
 * Describes one banner with an image and a link; every field is required.
 */
package com.qualeren.sdk

import androidx.annotation.Keep

@Keep
data class Banner(
  val uid: String,
  val createdAt: Long,
  val name: String,
  val imageUrl: String,
  val link: String
)
