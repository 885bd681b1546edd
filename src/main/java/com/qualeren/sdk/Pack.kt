package com.qualeren.sdk

import androidx.annotation.Keep

@Keep
data class Pack(
  val id: String,
  val createdAt: Long,
  val updatedAt: Long,
  val featuredImageUrl: String?,
  val name: String
) {
  // Position parsed from the numeric id prefix before '*'; Int.MAX_VALUE when missing or not numeric.
  val index: Int by lazy {
    val firstDelimIdx = id.indexOf('*')
    if (firstDelimIdx > -1) {
      try {
        // For example, "12*x" gives 12 and "-3*x" gives -3, while "*x" has an empty prefix and
        // gives Int.MAX_VALUE.
        id.substring(0, firstDelimIdx).toInt()
      } catch (_: Exception) {
        Int.MAX_VALUE
      }
    } else {
      Int.MAX_VALUE
    }
  }
}
