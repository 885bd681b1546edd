/*
 * Holds the client configuration read from a JSON response, mapped field by field onto nested
 * Kotlin classes through Moshi's generated adapters. For absent keys, the Kotlin constructor
 * defaults fill values, and some defaults depend on earlier parameters. So `search_url_format`
 * falls back to the value inside `search_config`, and `ikb_search_url_format` falls back to that
 * result. Sections cover sync, search, events, adverts, upgrade and free-form implementation
 * settings. `overrides` holds whole nested copies of the same structure, keyed by string.
 */
package com.qualeren.sdk.internal.framework.api.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Defaults are evaluated in parameter order, so each fallback may only read parameters declared
 * above it. For example, JSON containing only `{"search_config":{"search_url_format":"A"}}` yields
 * both `searchUrlFormat` and `ikbSearchUrlFormat` as "A", while `advancedTracking` becomes false
 * rather than null.
 */
@JsonClass(generateAdapter = true)
class ApiClientConfig(

    @Json(name = "client_name")
    val clientName: String? = null,

    @Json(name = "sync_config")
    val syncConfig: SyncConfig? = null,

    @Json(name = "search_config")
    val searchConfig: SearchConfig? = null,

    @Json(name = "monetize_url_format")
    val monetizeUrlFormat: String? = null,

    @Json(name = "search_url_format")
    val searchUrlFormat: String? = searchConfig?.searchUrlFormat,

    @Json(name = "search_suggestions_url_format")
    val searchSuggestionsUrlFormat: String? = null,

    @Json(name = "ad_server_url_format")
    val adServerUrlFormat: String? = null,

    @Json(name = "ikb_search_url_format")
    val ikbSearchUrlFormat: String? = searchUrlFormat,

    @Json(name = "implementation_config")
    val implementationConfig: ApiImplementationConfig? = null,

    @Json(name = "campaign_ids")
    val campaignIds: Map<String, String>? = null,

    @Json(name = "events")
    val eventsConfig: EventsConfig? = null,

    @Json(name = "overrides")
    val overrides: Map<String, ApiClientConfig>? = null,

    @Json(name = "adverts_config")
    val advertsConfig: AdvertsConfig? = null,

    @Json(name = "advanced_tracking")
    val advancedTracking: Boolean? = false,

    @Json(name = "upgrade_config")
    val upgradeConfig: UpgradeConfig? = null,
) {
    /**
     * Events default to enabled when the key is missing. `custom` and `disallowed` are sets, so
     * repeated names in the JSON arrays collapse to one entry.
     */
    @JsonClass(generateAdapter = true)
    data class EventsConfig(
        @Json(name = "enabled")
        val enabled: Boolean = true,

        @Json(name = "custom")
        val custom: Set<String>? = null,

        @Json(name = "disallowed")
        val disallowed: Set<String>? = null,
    )

    /**
     * None of the three advert sections has a default value.
     */
    @JsonClass(generateAdapter = true)
    data class AdvertsConfig(
        @Json(name = "nimbus_fullscreen")
        val nimbusFullscreen: NimbusFullscreen?,
        @Json(name = "nimbus_above_kb")
        val nimbusAboveKb: NimbusAboveKb?,
        @Json(name = "social_hub")
        val socialHub: SocialHub?,
    ) {
        /**
         * The probability is kept exactly as sent, with no range check here.
         */
        @JsonClass(generateAdapter = true)
        data class NimbusFullscreen(
            @Json(name = "probability")
            val probability: Float?,
        )

        /**
         * The JSON key `refresh_rate` is read into a property whose name states the unit as
         * seconds.
         */
        @JsonClass(generateAdapter = true)
        data class NimbusAboveKb(
            @Json(name = "enabled")
            val enabled: Boolean?,
            @Json(name = "refresh_rate")
            val refreshRateSeconds: Int?,
        )

        /**
         * `placementStart` and `placementStep` become 0 when their keys are absent.
         */
        @JsonClass(generateAdapter = true)
        data class SocialHub(
            @Json(name = "name")
            val name: String?,
            @Json(name = "type")
            val type: String?,
            @Json(name = "placement_start")
            val placementStart: Int? = 0,
            @Json(name = "placement_step")
            val placementStep: Int? = 0,
        )
    }


    @Keep
    data class ApiImplementationConfig(
        val properties: Map<String, Any?>? = null,
        val lists: Map<String, List<Any?>>? = null,
    )

    /**
     * Several JSON keys differ in meaning from their property names; for example
     * `max_brands_to_search` fills `maxBrandsToReturn`. `searchEnabled` is a `var`, so it can
     * change after parsing. `overrides` nests further `SearchConfig` values keyed by string.
     */
    @JsonClass(generateAdapter = true)
    data class SearchConfig(
        @Json(name = "search_url_format")
        val searchUrlFormat: String? = null,

        @Json(name = "fts_search")
        val ftsSearch: Boolean?,

        @Json(name = "return_one_type_only")
        val returnOneTypeOnly: Boolean?,

        @Json(name = "brand")
        val brand: ApiBrandScore?,

        @Json(name = "product")
        val product: ApiProductScore?,

        @Json(name = "min_thresholds")
        val minThresholds: MinThresholds?,

        @Json(name = "rank_penalty_config")
        val rankPenaltyConfig: RankPenaltyConfig?,

        @Json(name = "max_brands_to_search")
        val maxBrandsToReturn: Int?,

        @Json(name = "max_products_to_search")
        val maxProductsToReturn: Int?,

        @Json(name = "max_vibes_to_search")
        val maxVibesToReturn: Int?,

        @Json(name = "max_suggestions_to_return")
        val maxSuggestionsToReturn: Int?,

        @Json(name = "min_brands_search_length")
        val minBrandsSearchLength: Int?,

        @Json(name = "min_products_search_length")
        val minProductsSearchLength: Int?,

        @Json(name = "min_vibes_search_length")
        val minVibesSearchLength: Int?,

        @Json(name = "min_suggestions_search_length")
        val minSuggestionsSearchLength: Int?,

        @Json(name = "min_uncategorized_search_length")
        val minUncategorizedSearchLength: Int?,

        @Json(name = "brands_default_config")
        val brandsDefaultConfig: DefaultResultsConfig?,

        @Json(name = "products_default_config")
        val productsDefaultConfig: DefaultResultsConfig?,

        @Json(name = "overrides")
        val overrides: Map<String, SearchConfig>? = null,

        @Json(name = "search_enabled")
        var searchEnabled: Boolean? = null,
    ) {
        // Both flags are false unless the JSON sets them.
        @JsonClass(generateAdapter = true)
        data class DefaultResultsConfig(
            @Json(name = "supplement_no_results")
            val supplementNoResults: Boolean = false,

            @Json(name = "supplement_results")
            val supplementResults: Boolean = false,
        )

        // Each threshold stays null when absent; no default number is supplied here.
        @JsonClass(generateAdapter = true)
        data class MinThresholds(
            @Json(name = "brand")
            val brand: Double? = null,

            @Json(name = "product")
            val product: Double? = null,
        )

        // Each category defaults separately. For example, `{"brands":{"weight":0.5}}` gives brands
        // weight 0.5 with skew 1000, while products and vibes get full defaults.
        @JsonClass(generateAdapter = true)
        data class RankPenaltyConfig(
            @Json(name = "brands")
            val brands: RankPenaltyParameters = RankPenaltyParameters(),

            @Json(name = "products")
            val products: RankPenaltyParameters = RankPenaltyParameters(),

            @Json(name = "vibes")
            val vibes: RankPenaltyParameters = RankPenaltyParameters(),
        ) {
            /**
             * A missing `weight` becomes 1.0 and a missing `skew` becomes 1000.
             */
            @JsonClass(generateAdapter = true)
            data class RankPenaltyParameters(
                @Json(name = "weight")
                val weight: Double = 1.0,

                @Json(name = "skew")
                val skew: Int = 1000,
            )
        }
    }

    /**
     * `startRef` is the only field here without a default; `dataVersion` and
     * `updateIntervalMinutes` default to null.
     */
    @JsonClass(generateAdapter = true)
    data class SyncConfig(
        @Json(name = "data_version")
        val dataVersion: String? = null,

        @Json(name = "start_ref")
        val startRef: String?,

        @Json(name = "update_interval_minutes")
        val updateIntervalMinutes: Long? = null,
    )

    /**
     * The expiration is expressed in seconds, as its JSON key states.
     */
    @JsonClass(generateAdapter = true)
    data class UpgradeConfig(
        @Json(name = "expiration_seconds")
        val expirationSeconds: Long?,

        @Json(name = "store_url")
        val storeUrl: String?,
    )
}
