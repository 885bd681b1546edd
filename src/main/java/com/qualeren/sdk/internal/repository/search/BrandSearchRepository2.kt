/*
 * Looks up brands for a raw query by trying sources in a fixed order, keeping the first non-null
 * result: the term cache, then model-predicted tokens resolved through the search service, then
 * either a local full-text search with spelling fixes or a remote search. Short result lists may
 * then be padded with cached default brands, and every limit comes from per-channel config.
 */
package com.qualeren.sdk.internal.repository.search

import com.qualeren.sdk.Brand
import com.qualeren.sdk.SearchChannel
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.database.sql.FtsQuery

internal class BrandSearchRepository2 : Searcher {
    private val frameworkComponent = SdkComponents.instance.frameworkComponent
    private val dataProvider = frameworkComponent.dataCache
    private val localeProvider = frameworkComponent.preferences

    private val searchCache = TermSearch()
    private val databaseSearch = BrandSearcher()
    private val networkSearch = frameworkComponent.searchService
    private val mlFeature = frameworkComponent.mlClassifier

    /**
     * Weights each indexed column by the channel's brand score config and ranks with that
     * channel's brand weight and skew penalty.
     */
    private fun buildFtsQuery(channel: SearchChannel) = FtsQuery(
        table = "brands",
        fts = "brands_fts",
        join = "brands_categories",
        rowId = "rowid",
        fieldWeights = getConfig().getBrandScore(channel).run { mapOf(
            "title" to title,
            "description" to description,
            "root_domain" to rootDomain,
            "search_terms" to searchTerms,
            "hashtags" to hashtags,
            "keywords" to keywords
        )},
        tableFields = arrayOf("uid", "short_name", "link", "offer_label", "site", "thumbnail", "icons", "search_url", "mocha_rank"),
        scoreWeight = getConfig().getRankPenaltyConfig(channel).brands.weight,
        scorePenalty = getConfig().getRankPenaltyConfig(channel).brands.skew
    )

    /**
     * Config is read on every use, so config changes reach the next search.
     */
    private fun getConfig() = dataProvider.getConfig()

    private fun appendDefaultBrands(list: List<Brand>, query: RawSearchQuery): List<Brand> {
        return list.toMutableList().apply {
            // Requests only the missing slots and excludes ids already listed; e.g. a maximum of
            // 10 with 4 results asks for 6. A null cache reply leaves the copy unchanged.
            searchCache.search("_default_brand", query.searchCategories, getConfig().getMaxBrandsToReturn(query.searchChannel) - size,
                list.map { it.id }.toSet())?.let { this.addAll(it) }
        }
    }

    private fun needsMoreBrands(list: List<Brand>, query: RawSearchQuery) = list.size < getConfig().getMaxBrandsToReturn(query.searchChannel)

    /**
     * Padding an empty list needs supplementNoResults; padding a non-empty one needs
     * supplementResults.
     */
    private fun shouldAddDefaults(list: List<Brand>, query: RawSearchQuery) = with(getConfig().getDefaultResultsConfig(query.searchChannel)) {
        list.isEmpty() && supplementNoResults
                || list.isNotEmpty() && supplementResults
    }

    override fun search(query: RawSearchQuery): List<Brand>? = with(query) {
        // Terms are joined with ", " before the length check, so {"ab", "c"} counts as 5
        // characters.
        if (!searchBrands || terms.isEmpty() || terms.joinToString().length < getConfig().getMinBrandsSearchLength(searchChannel)) return null
        var results: List<Brand>? = null
        // Only use the ML feature if we are in English
        val isEnglish = localeProvider.userLocale.startsWith("en")
        val maxBrands = getConfig().getMaxBrandsToReturn(searchChannel)

        // The cache goes first; if it returns null, model tokens are resolved to brands remotely,
        // but only for English locales, otherwise results stays null.
        results = searchCache.search(text, searchCategories, maxBrands)
        // If nothing is found in the cache, search the model
        if (results == null) results = mlFeature.predictTokens(text).let { if (it != null && isEnglish) networkSearch.getBrandsForRootDomains(it, maxBrands) else results }

        // When the channel is enabled, searches locally with spelling fixes and the channel's
        // minimum brand threshold; otherwise searches remotely.
        if (results == null) results = if (getConfig().isEnabled(searchChannel))
            databaseSearch.searchWithSpellFix(buildFtsQuery(searchChannel), terms, searchCategories, maxBrands, getConfig().getMinThresholds(searchChannel).brand)
        else networkSearch.searchBrands(text, searchCategories, maxBrands)

        // If we have fewer than maxBrands, add defaults
        if (needsMoreBrands(results!!, query) && shouldAddDefaults(results, query))
            results = appendDefaultBrands(results, query)

        return results
    }
}
