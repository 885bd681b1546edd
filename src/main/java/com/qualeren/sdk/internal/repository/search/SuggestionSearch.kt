/*
 * Looks up products in the local category product table by keyword, optionally within a set of
 * categories, and converts them with the link factory.
 */
package com.qualeren.sdk.internal.repository.search

import com.qualeren.sdk.Product
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.database.DatabaseProvider2
import com.qualeren.sdk.internal.framework.links.LinkFactory
import javax.inject.Inject

internal class SuggestionSearch {
  @Inject
  lateinit var proxy: DatabaseProvider2

  @Inject
  lateinit var linkFactory: LinkFactory

  init {
    SdkComponents.frameworkComponent.inject(this)
  }

  /**
   * The keyword is trimmed first. Null categories means no category filter, while a non-null set
   * goes to the restricted query. An empty match list becomes null, so callers see null rather
   * than an empty list.
   */
  fun search(
      keyword: String,
      categories: Set<String>?,
      limit: Int,
      exclude: Set<String> = setOf()
  ): List<Product>? {
    val cleaned = keyword.trim()
    return if (categories == null) {
      proxy.database.categoryProductDao().searchProducts(cleaned, limit, exclude)
        .map { it.toProduct(linkFactory) }
        .let { if (it.isEmpty()) null else it }
    } else {
      proxy.database.categoryProductDao().searchProductsWithin(cleaned, categories, limit, exclude)
        .map { it.toProduct(linkFactory) }
        .let { if (it.isEmpty()) null else it }
    }
  }
}
