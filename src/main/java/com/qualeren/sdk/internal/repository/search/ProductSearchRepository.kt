/*
 * Answers product searches in several stages. It tries the suggestion cache first. If the cache
 * returns null, it runs either a spell-fixed FTS query or a LIKE text search, chosen by the
 * channel config. It can then pad a short result with default products. Every limit, threshold and
 * weight is read from the client config snapshot for the query's channel.
 */
package com.qualeren.sdk.internal.repository.search

import com.qualeren.sdk.Product
import com.qualeren.sdk.SearchChannel
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.data.ClientConfigSnapshot
import com.qualeren.sdk.internal.framework.database.sql.FtsQuery

internal class ProductSearchRepository : Searcher {
    private val productCache = SuggestionSearch()
    private val ftsSearch = ProductCursorMapper()

    private val dataStore = SdkComponents.instance.frameworkComponent.dataCache
    private val textSearch = SdkComponents.instance.frameworkComponent.searchCache

    /**
     * Calls getConfig on every access instead of being stored in the class.
     */
    private val dataRepository: ClientConfigSnapshot
        get() = dataStore.getConfig()

    /**
     * The weights for name, root_domain and keywords come from the channel's config, while
     * short_name and sector are fixed at 1.0. Rank weight and skew come from the products section
     * of the rank penalty config.
     */
    private fun buildProductQuery(channel: SearchChannel): FtsQuery {
        val searchableFields = dataRepository.getProductScore(channel)
        return FtsQuery(
                table = "products",
                fts = "products_fts",
                join = "products_categories",
                rowId = "rowid",
                fieldWeights = linkedMapOf(
                        "name" to searchableFields.name,
                        "short_name" to 1.0,
                        "sector" to 1.0,
                        "root_domain" to searchableFields.rootDomain,
                        "keywords" to searchableFields.keywords
                ),
                tableFields = arrayOf("uid", "price", "link", "offer_label", "site", "thumbnail", "logo"),
                scoreWeight = dataRepository.getRankPenaltyConfig(channel).products.weight,
                scorePenalty = dataRepository.getRankPenaltyConfig(channel).products.skew
        )
    }

    /**
     * Asks the cache for "_default_product" entries in the query's categories, limited to the room
     * left and excluding IDs already present. The defaults are appended after the original
     * results. For example, a maximum of 10 with 4 results requests 6 defaults. A null reply
     * leaves the list unchanged.
     */
    private fun fillWithDefaults(
            products: List<Product>,
            query: RawSearchQuery
    ): List<Product> {
        val augmentedList = products.toMutableList()
        val categories = query.searchCategories
        val maxProducts = dataRepository.getMaxProducts(query.searchChannel) - augmentedList.size
        val exclude = augmentedList.map { it.id }.toSet()
        val defaults = productCache.search(
                keyword = "_default_product",
                categories = categories,
                limit = maxProducts,
                exclude = exclude
        )

        defaults?.let { augmentedList.addAll(it) }

        return augmentedList
    }

    private fun needsFill(
            list: List<Product>,
            query: RawSearchQuery
    ): Boolean {
        return list.size < dataRepository.getMaxProducts(query.searchChannel)
    }

    private fun shouldFillDefaults(
            list: List<Product>,
            query: RawSearchQuery
    ): Boolean {
        val fallbackResultsConfig = dataRepository.getFallbackResultsConfig(query.searchChannel)

        // supplementNoResults governs empty lists, and supplementResults governs non-empty ones.
        return (list.isEmpty() && fallbackResultsConfig.supplementNoResults) ||
                (list.isNotEmpty() && fallbackResultsConfig.supplementResults)
    }


    override fun search(query: RawSearchQuery): List<Product>? {
        if (query.searchProducts) {
            // The length is measured on the terms joined with ", ", so ["ab", "c"] measures 5.
            if (query.terms.isNotEmpty() &&
                    query.terms.joinToString().length >= dataRepository.getMinProductsSearchLength(query.searchChannel)
            ) {
                // The FTS or text search runs only when the cache returns null. An empty list from
                // the cache is kept as the answer.
                var list =
                        productCache.search(
                            keyword = query.text,
                            categories = query.searchCategories,
                            limit = dataRepository.getMaxProducts(query.searchChannel)
                        ) ?: if (dataRepository.isEnabled(query.searchChannel)) {
                            ftsSearch.searchWithSpellFix(
                                    queryTable = buildProductQuery(query.searchChannel),
                                    terms = query.terms,
                                    categories = query.searchCategories,
                                    limit = dataRepository.getMaxProducts(query.searchChannel),
                                    minScore = dataRepository.getMinThresholds(query.searchChannel).product
                            )
                        } else {
                            textSearch.searchLinks(
                                    text = query.text,
                                    categories = query.searchCategories,
                                    max = dataRepository.getMaxProducts(query.searchChannel)
                            )
                        }

                // Padding happens only when the list is below the channel maximum and the config
                // allows supplementing this case.
                if (needsFill(list, query) && shouldFillDefaults(list, query)) {
                    list = fillWithDefaults(list, query)
                }
                return list
            }
        }
        // Null means products were not requested, or the terms were empty or too short.
        return null
    }
}
