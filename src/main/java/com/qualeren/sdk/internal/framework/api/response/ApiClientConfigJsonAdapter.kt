/*
 * Converts ApiClientConfig to and from JSON, mapping fifteen snake_case keys onto constructor
 * arguments. Each nested value goes to an adapter obtained from the Moshi instance at
 * construction. While reading, fromJson clears one bit of a mask for each recognized key. If every
 * key was seen, the primary constructor is called directly. Otherwise the constructor that takes
 * the mask is called by reflection, so parameters whose keys were absent get their Kotlin default
 * values. That reflective constructor is looked up on first need and cached in constructorRef, and
 * toJson writes every field back in the same key order as reading.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig.AdvertsConfig
import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig.ApiImplementationConfig
import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig.EventsConfig
import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig.SearchConfig
import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig.SyncConfig
import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig.UpgradeConfig
import java.io.IOException
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiClientConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ApiClientConfig>() {
    /**
     * The position of each name here is the index that selectName returns. fromJson uses index i
     * both as its branch number and as mask bit 1 shl i, so reordering or inserting a name means
     * renumbering the branches, the bit values and the -32768 check together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "client_name",
        "sync_config", "search_config", "monetize_url_format", "search_url_format",
        "search_suggestions_url_format", "ad_server_url_format", "ikb_search_url_format",
        "implementation_config", "campaign_ids",
        "events",
        "overrides",
        "adverts_config",
        "advanced_tracking",
        "upgrade_config"
    )
    /**
     * Shared by client_name and the five *_url_format keys, because all six are nullable strings.
     */
    private val clientNameAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "clientName")
    /**
     * Reads sync_config, index 1, which clears mask bit 2.
     */
    private val syncConfigAdapter: JsonAdapter<SyncConfig> =
        moshi.adapter(SyncConfig::class.java, emptySet(), "syncConfig")
    private val searchConfigAdapter: JsonAdapter<SearchConfig> =
        moshi.adapter(SearchConfig::class.java, emptySet(), "searchConfig")
    /**
     * Reads implementation_config, index 8. It fills the constructor's apiImplementationConfig
     * argument, and toJson reads it back through the implementationConfig property.
     */
    private val apiImplementationConfigAdapter: JsonAdapter<ApiImplementationConfig?> =
        moshi.adapter(
            ApiImplementationConfig::class.java,
            emptySet(),
            "apiImplementationConfig"
        )
    /**
     * Decodes campaign_ids as a JSON object with string keys and string values.
     */
    private val campaignIdsAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter<Map<String, String>>(
            Types.newParameterizedType(
                MutableMap::class.java, String::class.java,
                String::class.java
            ), emptySet(), "campaignIds"
        )
    /**
     * Reads the key "events", not "events_config", at index 10.
     */
    private val eventsConfigAdapter: JsonAdapter<EventsConfig> =
        moshi.adapter(EventsConfig::class.java, emptySet(), "eventsConfig")
    /**
     * Each value under overrides is itself a complete ApiClientConfig, so this shape nests
     * recursively, keyed by string.
     */
    private val overridesAdapter: JsonAdapter<Map<String, ApiClientConfig>> =
        moshi.adapter<Map<String, ApiClientConfig>>(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java, ApiClientConfig::class.java
            ), emptySet(), "overrides"
        )
    private val advertsConfigAdapter: JsonAdapter<AdvertsConfig> =
        moshi.adapter(AdvertsConfig::class.java, emptySet(), "advertsConfig")
    /**
     * Boxed Boolean, so a JSON null decodes to null instead of failing or becoming false.
     */
    private val advancedTrackingAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "advancedTracking")
    private val upgradeConfigAdapter: JsonAdapter<UpgradeConfig?>

    /**
     * Reflective handle to the mask-taking constructor, filled lazily on the first parse that
     * lacks any key. It is volatile so other threads see the cached value; if two threads race,
     * both just perform the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ApiClientConfig>? = null

    init {
        this.upgradeConfigAdapter =
            moshi.adapter<UpgradeConfig?>(UpgradeConfig::class.java, emptySet(), "upgradeConfig")
    }


    override fun fromJson(reader: JsonReader): ApiClientConfig {
        var clientName: String?
        var syncConfig: SyncConfig?
        var searchConfig: SearchConfig?
        var monetizeUrlFormat: String?
        var searchUrlFormat: String?
        var searchSuggestionsUrlFormat: String?
        var adServerUrlFormat: String?
        var ikbSearchUrlFormat: String?
        var apiImplementationConfig: ApiImplementationConfig?
        var campaignIds: Map<String, String>?
        var eventsConfig: EventsConfig?
        var overrides: Map<String, ApiClientConfig>?
        var advertsConfig: AdvertsConfig?
        var advancedTracking: Boolean?
        var upgradeConfig: UpgradeConfig?

        eventsConfig = null
        overrides = null
        advertsConfig = null
        advancedTracking = null
        upgradeConfig = null
        apiImplementationConfig = null
        campaignIds = null
        ikbSearchUrlFormat = null
        clientName = ikbSearchUrlFormat
        syncConfig = clientName
        searchConfig = syncConfig
        monetizeUrlFormat = searchConfig
        searchUrlFormat = monetizeUrlFormat
        searchSuggestionsUrlFormat = searchUrlFormat
        adServerUrlFormat = searchSuggestionsUrlFormat

        // Every local starts null. On the primary-constructor path every key was present, so none
        // of them is still null by absence. On the reflective path, a parameter whose bit is still
        // set receives its default instead of the null passed for it.
        reader.beginObject()
        // All 32 bits start set, and each recognized key clears only its own bit. Any set bit
        // among the low 15 therefore marks a key that never appeared.
        var mask = -1

        while (reader.hasNext()) {
            // selectName returns the index of the matching name in options, or -1 when the name is
            // not in the list.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so it is skipped before the
                    // value. skipValue then discards the whole value, nested objects and arrays
                    // included, so the loop resumes at the next key.
                    reader.skipValue()
                    continue
                }

                0 -> {
                    clientName = clientNameAdapter.fromJson(reader)
                    // A repeated key overwrites the earlier value and clears the same bit again,
                    // so the last occurrence wins.
                    mask = mask and 1.inv()
                    continue
                }

                1 -> {
                    syncConfig = syncConfigAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                    continue
                }

                2 -> {
                    searchConfig = searchConfigAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                    continue
                }

                3 -> {
                    monetizeUrlFormat = clientNameAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                    continue
                }

                4 -> {
                    searchUrlFormat = clientNameAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                    continue
                }

                5 -> {
                    searchSuggestionsUrlFormat = clientNameAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                    continue
                }

                6 -> {
                    adServerUrlFormat = clientNameAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                    continue
                }

                7 -> {
                    ikbSearchUrlFormat = clientNameAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                    continue
                }

                8 -> {
                    apiImplementationConfig = apiImplementationConfigAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                    continue
                }

                9 -> {
                    campaignIds = campaignIdsAdapter.fromJson(reader)
                    // Index 9 clears 512, which is 1 shl 9; every branch follows this index-to-bit
                    // rule.
                    mask = mask and 512.inv()
                    continue
                }

                10 -> {
                    eventsConfig = eventsConfigAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                    continue
                }

                11 -> {
                    overrides = overridesAdapter.fromJson(reader)
                    mask = mask and 2048.inv()
                    continue
                }

                12 -> {
                    advertsConfig = advertsConfigAdapter.fromJson(reader)
                    mask = mask and 4096.inv()
                    continue
                }

                13 -> {
                    advancedTracking = advancedTrackingAdapter.fromJson(reader)
                    // A JSON null still counts as present. The bit is cleared, and null rather
                    // than the default reaches the constructor.
                    mask = mask and 8192.inv()
                    continue
                }

                14 -> {
                    upgradeConfig = upgradeConfigAdapter.fromJson(reader)
                    mask = mask and 16384.inv()
                    continue
                }

                else -> continue
            }
        }
        reader.endObject()
        // -32768 is -1 with bits 0 through 14 cleared, meaning all fifteen keys were seen. For
        // example, a body with only client_name and sync_config leaves mask at -1 & ~1 & ~2 = -4,
        // which takes the reflective path.
        if (mask == -32768) {
            return ApiClientConfig(
                clientName, syncConfig, searchConfig, monetizeUrlFormat,
                searchUrlFormat,
                searchSuggestionsUrlFormat, adServerUrlFormat, ikbSearchUrlFormat,
                apiImplementationConfig, campaignIds, eventsConfig, overrides,
                advertsConfig, advancedTracking, upgradeConfig
            )
        } else {
            // The volatile field is read once into a local, so the null check and the later call
            // use the same reference.
            var localConstructor: Constructor<ApiClientConfig>? = this.constructorRef
            if (localConstructor == null) {
                // The parameter types are the fifteen field types in constructor order, then an
                // int mask and the marker type Kotlin adds to constructors called with default
                // arguments. Any change to ApiClientConfig's parameters must be mirrored here, in
                // the newInstance arguments and in the mask bits.
                localConstructor = ApiClientConfig::class.java.getDeclaredConstructor(
                    String::class.java,
                    SyncConfig::class.java,
                    SearchConfig::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, ApiImplementationConfig::class.java, Map::class.java,
                    EventsConfig::class.java, Map::class.java, AdvertsConfig::class.java, Boolean::class.javaObjectType,
                    UpgradeConfig::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            // A set mask bit tells the constructor to ignore the passed value and use that
            // parameter's default. The trailing null fills the marker argument. Reflection
            // failures from the lookup or from newInstance propagate to the caller.
            val instance = localConstructor.newInstance(
                clientName,
                syncConfig,
                searchConfig,
                monetizeUrlFormat,
                searchUrlFormat,
                searchSuggestionsUrlFormat,
                adServerUrlFormat,
                ikbSearchUrlFormat,
                apiImplementationConfig,
                campaignIds,
                eventsConfig,
                overrides,
                advertsConfig,
                advancedTracking,
                upgradeConfig,
                Integer.valueOf(mask),
                null
            )
            return instance
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, config: ApiClientConfig?) {
        // Null is rejected rather than written as JSON null; wrap the adapter with nullSafe() to
        // allow it.
        if (config == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, each through the adapter that reads it,
        // so this adapter can read its own output.
        writer.beginObject()
        writer.name("client_name")
        clientNameAdapter.toJson(writer, config.clientName)
        writer.name("sync_config")
        syncConfigAdapter.toJson(writer, config.syncConfig)
        writer.name("search_config")
        searchConfigAdapter.toJson(writer, config.searchConfig)
        writer.name("monetize_url_format")
        clientNameAdapter.toJson(writer, config.monetizeUrlFormat)
        writer.name("search_url_format")
        clientNameAdapter.toJson(writer, config.searchUrlFormat)
        writer.name("search_suggestions_url_format")
        clientNameAdapter.toJson(writer, config.searchSuggestionsUrlFormat)
        writer.name("ad_server_url_format")
        clientNameAdapter.toJson(writer, config.adServerUrlFormat)
        writer.name("ikb_search_url_format")
        clientNameAdapter.toJson(writer, config.ikbSearchUrlFormat)
        writer.name("implementation_config")
        apiImplementationConfigAdapter.toJson(writer, config.implementationConfig)
        writer.name("campaign_ids")
        campaignIdsAdapter.toJson(writer, config.campaignIds)
        writer.name("events")
        eventsConfigAdapter.toJson(writer, config.eventsConfig)
        writer.name("overrides")
        overridesAdapter.toJson(writer, config.overrides)
        writer.name("adverts_config")
        advertsConfigAdapter.toJson(writer, config.advertsConfig)
        writer.name("advanced_tracking")
        advancedTrackingAdapter.toJson(writer, config.advancedTracking)
        writer.name("upgrade_config")
        upgradeConfigAdapter.toJson(writer, config.upgradeConfig)
        writer.endObject()
    }

    /**
     * 37 is the exact length of "GeneratedJsonAdapter(ApiClientConfig)": 21 + 15 + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
            .append("ApiClientConfig")
            .append(')')
    }
}
