/*
 * Looks up brands in the local brand keyword table by keyword, optionally within a set of
 * categories, and converts them with the link factory.
 */
package com.qualeren.sdk.internal.repository.search

import com.qualeren.sdk.Brand
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.database.DatabaseProvider2
import com.qualeren.sdk.internal.framework.links.LinkFactory
import javax.inject.Inject

internal class TermSearch {
  @Inject
  lateinit var proxy: DatabaseProvider2

  @Inject
  lateinit var linkFactory: LinkFactory

  init {
    SdkComponents.frameworkComponent.inject(this)
  }

  /**
   * The keyword is trimmed first. Null categories selects the query without a category filter,
   * while a non-null set restricts it. An empty match list becomes null, so callers see null
   * rather than an empty list.
   */
  fun search(
      keyword: String,
      categories: Set<String>?,
      limit: Int,
      exclude: Set<String> = setOf()
  ): List<Brand>? {
    val cleaned = keyword.trim()
    return if (categories == null) {
      proxy.database.brandKeywordDao().findBrandsByKeywordNoCategory(cleaned, limit, exclude)
        .map { it.toBrand(linkFactory) }
        .let { if (it.isEmpty()) null else it }
    } else {
      proxy.database.brandKeywordDao().findBrandsByKeyword(cleaned, categories, limit, exclude)
        .map { it.toBrand(linkFactory) }
        .let { if (it.isEmpty()) null else it }
    }
  }
}
