/*
 * Stores one keyword row tied to a brand through brandUid.
 */
package com.qualeren.sdk.internal.framework.database

internal data class BrandKeywordEntity(
  val id: Int,
  val uid: String,
  val brandUid: String,
  val keyword: String
)
