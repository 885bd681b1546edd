/*
 * Answers search-tuning questions per SearchChannel by walking two optional SearchConfig layers,
 * each with per-channel overrides, and falling back to a built-in value when no layer sets the
 * field. Every public getter passes a field selector to resolveForChannel, which picks the lookup
 * key; resolveConfig then tries the layers in a fixed order. The other constructor values are
 * exposed as plain fields. Because the fallback works per field, a channel override that sets only
 * one field still inherits the rest from the broader layers.
 */
package com.qualeren.sdk.internal.framework.data

import com.qualeren.sdk.SearchChannel
import com.qualeren.sdk.internal.DefaultScoreConfigHolder
import com.qualeren.sdk.internal.framework.api.response.ApiBrandScore
import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig.AdvertsConfig
import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig.EventsConfig
import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig.SearchConfig
import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig.SyncConfig
import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig.UpgradeConfig
import com.qualeren.sdk.internal.framework.api.response.ApiProductScore

/**
 * The SDK's resolved view of the client config, with per-channel search settings
 * falling back to built-in defaults.
 */
internal class ClientConfigSnapshot(
    /** Campaign id of the root ("config") bucket. */
    val rootCampaignId: String,
    val syncConfig: SyncConfig,
    val campaignId: String,
    /** Bucket name → campaign-id overrides. A name missing here falls back to [rootCampaignId]. */
    val campaignIds: Map<String, String>,
    val eventsConfig: EventsConfig,
    val monetizeUrlFormat: String?,
    val searchUrlFormat: String?,
    val searchSuggestionsUrlFormat: String?,
    val adServerUrlFormat: String?,
    val ikbSearchUrlFormat: String?,
    val advancedTracking: Boolean,
    val searchConfig: SearchConfig?,
    /** Search configuration consulted before [defaultSearchConfig]. */
    private val overrideSearchConfig: SearchConfig?,
    val advertsConfig: AdvertsConfig?,
    val defaultChannelOverride: () -> String?,
    val upgradeConfig: UpgradeConfig?,
) {

    /**
     * Resolves a value for the channel [key], taking the first non-null of:
     * [channelSearchConfig]'s override for [key], [channelSearchConfig] itself,
     * [defaultSearchConfig]'s override for [key], [defaultSearchConfig] itself.
     */
    private fun <T> resolveConfig(key: String, selector: (SearchConfig) -> T?): T? =
        overrideSearchConfig?.overrides?.get(key)?.let(selector)
            ?: overrideSearchConfig?.let(selector)
            ?: searchConfig?.overrides?.get(key)?.let(selector)
            ?: searchConfig?.let(selector)

    /**
     * resolveConfig tries overrideSearchConfig.overrides[key], then overrideSearchConfig itself,
     * then searchConfig.overrides[key], then searchConfig, skipping any level whose selector
     * yields null. Example: if only searchConfig sets maxBrandsToReturn = 5 and the override entry
     * for the key leaves it null, the result is 5.
     */
    private fun <T> resolveForChannel(channel: SearchChannel, selector: (SearchConfig) -> T?): T? {
        if (channel == SearchChannel.defaultChannel()) {
            // defaultChannelOverride is called on every lookup rather than read once. It changes
            // only the key: a result of "news" makes the default channel read the
            // overrides["news"] entries.
            val channelName = defaultChannelOverride() ?: SearchChannel.defaultChannel().name
            return resolveConfig(channelName, selector)
        }
        // Non-default channels always look up their own name, and the channel override never
        // applies to them.
        return resolveConfig(channel.name, selector)
    }

    /**
     * Object-valued getters fall back to the shared DefaultScoreConfigHolder instance, so none of
     * these getters returns null.
     */
    fun getRankPenaltyConfig(channel: SearchChannel): SearchConfig.RankPenaltyConfig =
        resolveForChannel(channel) { it.rankPenaltyConfig }
            ?: DefaultScoreConfigHolder.instance.rankPenalty

    fun getBrandScore(channel: SearchChannel): ApiBrandScore =
        resolveForChannel(channel) { it.brand }
            ?: DefaultScoreConfigHolder.instance.brandScore

    fun getDefaultResultsConfig(channel: SearchChannel): SearchConfig.DefaultResultsConfig =
        resolveForChannel(channel) { it.brandsDefaultConfig }
            ?: DefaultScoreConfigHolder.instance.defaultResults

    /**
     * If no layer sets ftsSearch, the channel counts as enabled.
     */
    fun isEnabled(channel: SearchChannel): Boolean =
        resolveForChannel(channel) { it.ftsSearch } ?: true

    fun getMaxBrandsToReturn(channel: SearchChannel): Int =
        resolveForChannel(channel) { it.maxBrandsToReturn } ?: 9

    fun getMaxProducts(channel: SearchChannel): Int =
        resolveForChannel(channel) { it.maxProductsToReturn } ?: 9

    fun getMaxSuggestionsToReturn(channel: SearchChannel): Int =
        resolveForChannel(channel) { it.maxSuggestionsToReturn } ?: 9

    fun getMaxVibesToReturn(channel: SearchChannel): Int =
        resolveForChannel(channel) { it.maxVibesToReturn } ?: 30

    /**
     * The brand, product and suggestion minimum search lengths default to 4, while
     * getMinVibesSearchLength defaults to 3.
     */
    fun getMinBrandsSearchLength(channel: SearchChannel): Int =
        resolveForChannel(channel) { it.minBrandsSearchLength } ?: 4

    fun getMinProductsSearchLength(channel: SearchChannel): Int =
        resolveForChannel(channel) { it.minProductsSearchLength } ?: 4

    fun getMinSuggestionsSearchLength(channel: SearchChannel): Int =
        resolveForChannel(channel) { it.minSuggestionsSearchLength } ?: 4

    fun getMinThresholds(channel: SearchChannel): SearchConfig.MinThresholds =
        resolveForChannel(channel) { it.minThresholds }
            ?: DefaultScoreConfigHolder.instance.minThresholds

    fun getMinVibesSearchLength(channel: SearchChannel): Int =
        resolveForChannel(channel) { it.minVibesSearchLength } ?: 3

    fun getProductScore(channel: SearchChannel): ApiProductScore =
        resolveForChannel(channel) { it.product }
            ?: DefaultScoreConfigHolder.instance.productScore

    /**
     * This getter reads productsDefaultConfig, not the brandsDefaultConfig used by
     * getDefaultResultsConfig, and has its own fallbackResults default.
     */
    fun getFallbackResultsConfig(channel: SearchChannel): SearchConfig.DefaultResultsConfig =
        resolveForChannel(channel) { it.productsDefaultConfig }
            ?: DefaultScoreConfigHolder.instance.fallbackResults
}
