package com.qualeren.sdk.internal.framework.database

/**
 * Entity representing a suggestion category.
 */
internal data class SuggestionCategoryEntity(
  val id: Int,
  val category: String,
  val rowid: Int
)
