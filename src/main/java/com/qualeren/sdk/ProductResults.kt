/*
 * Wraps a list of Product search results as one value.
 */
package com.qualeren.sdk

import androidx.annotation.Keep

@Keep
data class ProductResults(
  val products: List<Product>
)
