package com.qualeren.sdk.internal.framework.database

/**
 * Entity representing a brand category.
 */
internal data class BrandCategoryEntity(
  val id: Int,
  val category: String,
  val rowid: Int
)
