/*
 * Stores one keyword row tied to a product through productUid.
 */
package com.qualeren.sdk.internal.framework.database

internal class ProductKeywordEntity(
  val id: Int,
  val uid: String,
  val productUid: String,
  val keyword: String
)
