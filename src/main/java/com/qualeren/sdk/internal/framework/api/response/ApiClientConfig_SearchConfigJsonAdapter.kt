/*
 * Converts between ApiClientConfig.SearchConfig and its snake_case JSON object, for Moshi, and
 * hands each nested or typed value to an adapter obtained once from the Moshi instance. fromJson
 * collects all twenty fields into nullable locals in any order. Only search_url_format, overrides
 * and search_enabled clear bits in mask0, and those three bits alone decide the constructor. The
 * public constructor is called directly when all three are present; otherwise the mask goes to
 * Kotlin's synthetic defaults constructor, which is found by reflection once and cached. toJson
 * writes every field back under the same keys and in the same order as the options list.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiClientConfig_SearchConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ApiClientConfig.SearchConfig>() {

    /**
     * The position of a key in this list is the value selectName returns, and it must match the
     * when branches in fromJson. Several keys differ from the properties they fill: for example,
     * max_brands_to_search goes to maxBrandsToReturn and max_vibes_to_search goes to
     * maxVibesToReturn. toJson writes the same key strings, so a rename must change both places.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("search_url_format", "fts_search", "return_one_type_only", "brand", "product", "min_thresholds", "rank_penalty_config", "max_brands_to_search", "max_products_to_search", "max_vibes_to_search", "max_suggestions_to_return", "min_brands_search_length", "min_products_search_length", "min_vibes_search_length", "min_suggestions_search_length", "min_uncategorized_search_length", "brands_default_config", "products_default_config", "overrides", "search_enabled")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "searchUrlFormat")

    /**
     * Boxed Boolean adapter shared by ftsSearch, returnOneTypeOnly and searchEnabled; fromJson
     * stores its results without any null check.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "ftsSearch")

    private val brandScoreAdapter: JsonAdapter<ApiBrandScore> = moshi.adapter<ApiBrandScore>(ApiBrandScore::class.java, emptySet(), "brand")

    private val productScoreAdapter: JsonAdapter<ApiProductScore> = moshi.adapter<ApiProductScore>(ApiProductScore::class.java, emptySet(), "product")

    private val minThresholdsAdapter: JsonAdapter<ApiClientConfig.SearchConfig.MinThresholds> = moshi.adapter<ApiClientConfig.SearchConfig.MinThresholds>(ApiClientConfig.SearchConfig.MinThresholds::class.java, emptySet(), "minThresholds")

    private val rankPenaltyConfigAdapter: JsonAdapter<ApiClientConfig.SearchConfig.RankPenaltyConfig> = moshi.adapter<ApiClientConfig.SearchConfig.RankPenaltyConfig>(ApiClientConfig.SearchConfig.RankPenaltyConfig::class.java, emptySet(), "rankPenaltyConfig")

    /**
     * One boxed Int adapter serves all nine count and length fields, and fromJson stores its
     * results in nullable locals without a check.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "maxBrandsToReturn")

    /**
     * Shared by brands_default_config and products_default_config, so both are read and written
     * with the same nested adapter.
     */
    private val defaultResultsConfigAdapter: JsonAdapter<ApiClientConfig.SearchConfig.DefaultResultsConfig> = moshi.adapter<ApiClientConfig.SearchConfig.DefaultResultsConfig>(ApiClientConfig.SearchConfig.DefaultResultsConfig::class.java, emptySet(), "brandsDefaultConfig")

    /**
     * The map values are SearchConfig again, so each override entry is parsed by a SearchConfig
     * adapter from the same Moshi instance, to whatever depth the JSON nests.
     */
    private val overridesAdapter: JsonAdapter<Map<String, ApiClientConfig.SearchConfig>> = moshi.adapter<Map<String, ApiClientConfig.SearchConfig>>(Types.newParameterizedType(Map::class.java, String::class.java, ApiClientConfig.SearchConfig::class.java), emptySet(), "overrides")

    
    /**
     * Holds the defaults constructor after the first reflective lookup; volatile, so the stored
     * reference is visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<ApiClientConfig.SearchConfig>? = null

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ApiClientConfig.SearchConfig {
        // Every local starts as null, so a key absent from the JSON reaches the constructor as
        // null unless its mask bit makes the defaults constructor use a default instead.
        var searchUrlFormat: String? = null
        var ftsSearch: Boolean? = null
        var returnOneTypeOnly: Boolean? = null
        var brand: ApiBrandScore? = null
        var product: ApiProductScore? = null
        var minThresholds: ApiClientConfig.SearchConfig.MinThresholds? = null
        var rankPenaltyConfig: ApiClientConfig.SearchConfig.RankPenaltyConfig? = null
        var maxBrandsToReturn: Int? = null
        var maxProductsToReturn: Int? = null
        var maxVibesToReturn: Int? = null
        var maxSuggestionsToReturn: Int? = null
        var minBrandsSearchLength: Int? = null
        var minProductsSearchLength: Int? = null
        var minVibesSearchLength: Int? = null
        var minSuggestionsSearchLength: Int? = null
        var minUncategorizedSearchLength: Int? = null
        var brandsDefaultConfig: ApiClientConfig.SearchConfig.DefaultResultsConfig? = null
        var productsDefaultConfig: ApiClientConfig.SearchConfig.DefaultResultsConfig? = null
        var overrides: Map<String, ApiClientConfig.SearchConfig>? = null
        var searchEnabled: Boolean? = null
        // Starts with all bits set. Only bits 0, 18 and 19 are ever cleared below; bits 1 to 17
        // stay set whether or not their keys appear.
        var mask0 = -1
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // search_url_format
                    searchUrlFormat = stringAdapter.fromJson(reader)
                    // Clearing bit 0 records that search_url_format was present even if its value
                    // was null, so an explicit null is not replaced by the default.
                    mask0 = mask0 and 0x00000001.inv()
                }
                // Branches 1 through 17 only assign the value and leave mask0 alone, so a JSON
                // null and a missing key give the same result for these fields.
                1 -> {
                    // fts_search
                    ftsSearch = booleanAdapter.fromJson(reader)
                }
                2 -> {
                    // return_one_type_only
                    returnOneTypeOnly = booleanAdapter.fromJson(reader)
                }
                3 -> {
                    // brand
                    brand = brandScoreAdapter.fromJson(reader)
                }
                4 -> {
                    // product
                    product = productScoreAdapter.fromJson(reader)
                }
                5 -> {
                    // min_thresholds
                    minThresholds = minThresholdsAdapter.fromJson(reader)
                }
                6 -> {
                    // rank_penalty_config
                    rankPenaltyConfig = rankPenaltyConfigAdapter.fromJson(reader)
                }
                7 -> {
                    // max_brands_to_search
                    maxBrandsToReturn = integerAdapter.fromJson(reader)
                }
                8 -> {
                    // max_products_to_search
                    maxProductsToReturn = integerAdapter.fromJson(reader)
                }
                9 -> {
                    // max_vibes_to_search
                    maxVibesToReturn = integerAdapter.fromJson(reader)
                }
                10 -> {
                    // max_suggestions_to_return
                    maxSuggestionsToReturn = integerAdapter.fromJson(reader)
                }
                11 -> {
                    // min_brands_search_length
                    minBrandsSearchLength = integerAdapter.fromJson(reader)
                }
                12 -> {
                    // min_products_search_length
                    minProductsSearchLength = integerAdapter.fromJson(reader)
                }
                13 -> {
                    // min_vibes_search_length
                    minVibesSearchLength = integerAdapter.fromJson(reader)
                }
                14 -> {
                    // min_suggestions_search_length
                    minSuggestionsSearchLength = integerAdapter.fromJson(reader)
                }
                15 -> {
                    // min_uncategorized_search_length
                    minUncategorizedSearchLength = integerAdapter.fromJson(reader)
                }
                16 -> {
                    // brands_default_config
                    brandsDefaultConfig = defaultResultsConfigAdapter.fromJson(reader)
                }
                17 -> {
                    // products_default_config
                    productsDefaultConfig = defaultResultsConfigAdapter.fromJson(reader)
                }
                18 -> {
                    // overrides
                    overrides = overridesAdapter.fromJson(reader)
                    // Bit 18 matches the position of overrides among the constructor parameters,
                    // counting from zero.
                    mask0 = mask0 and 0x00040000.inv()
                }
                19 -> {
                    // search_enabled
                    searchEnabled = booleanAdapter.fromJson(reader)
                    // Bit 19 is for search_enabled, the twentieth parameter.
                    mask0 = mask0 and 0x00080000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFF3FFFE is -1 with bits 0, 18 and 19 cleared, so the direct call happens only when
        // search_url_format, overrides and search_enabled all appeared. Example: JSON with
        // search_url_format and search_enabled but no overrides gives 0xFFF7FFFE. The reflective
        // branch then runs and overrides takes its default.
        if (mask0 == 0xFFF3FFFE.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ApiClientConfig.SearchConfig(
                searchUrlFormat,
                ftsSearch,
                returnOneTypeOnly,
                brand,
                product,
                minThresholds,
                rankPenaltyConfig,
                maxBrandsToReturn,
                maxProductsToReturn,
                maxVibesToReturn,
                maxSuggestionsToReturn,
                minBrandsSearchLength,
                minProductsSearchLength,
                minVibesSearchLength,
                minSuggestionsSearchLength,
                minUncategorizedSearchLength,
                brandsDefaultConfig,
                productsDefaultConfig,
                overrides,
                searchEnabled,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ApiClientConfig.SearchConfig> = this.constructorRef
                ?: ApiClientConfig.SearchConfig::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    ApiBrandScore::class.java,
                    ApiProductScore::class.java,
                    ApiClientConfig.SearchConfig.MinThresholds::class.java,
                    ApiClientConfig.SearchConfig.RankPenaltyConfig::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    ApiClientConfig.SearchConfig.DefaultResultsConfig::class.java,
                    ApiClientConfig.SearchConfig.DefaultResultsConfig::class.java,
                    Map::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The arguments must follow the parameter types given to getDeclaredConstructor: first
            // the twenty fields, then mask0 to say which ones to default, then null for the marker
            // parameter.
            @Suppress("DEPRECATION")
            return localConstructor.newInstance(
                searchUrlFormat,
                ftsSearch,
                returnOneTypeOnly,
                brand,
                product,
                minThresholds,
                rankPenaltyConfig,
                maxBrandsToReturn,
                maxProductsToReturn,
                maxVibesToReturn,
                maxSuggestionsToReturn,
                minBrandsSearchLength,
                minProductsSearchLength,
                minVibesSearchLength,
                minSuggestionsSearchLength,
                minUncategorizedSearchLength,
                brandsDefaultConfig,
                productsDefaultConfig,
                overrides,
                searchEnabled,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiClientConfig.SearchConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        // Each field is passed to its adapter whether or not it is null, under the same key
        // strings that fromJson matches.
        writer.beginObject()
        writer.name("search_url_format")
        stringAdapter.toJson(writer, value_.searchUrlFormat)
        
        writer.name("fts_search")
        booleanAdapter.toJson(writer, value_.ftsSearch)
        
        writer.name("return_one_type_only")
        booleanAdapter.toJson(writer, value_.returnOneTypeOnly)
        
        writer.name("brand")
        brandScoreAdapter.toJson(writer, value_.brand)
        
        writer.name("product")
        productScoreAdapter.toJson(writer, value_.product)
        
        writer.name("min_thresholds")
        minThresholdsAdapter.toJson(writer, value_.minThresholds)
        
        writer.name("rank_penalty_config")
        rankPenaltyConfigAdapter.toJson(writer, value_.rankPenaltyConfig)
        
        writer.name("max_brands_to_search")
        integerAdapter.toJson(writer, value_.maxBrandsToReturn)
        
        writer.name("max_products_to_search")
        integerAdapter.toJson(writer, value_.maxProductsToReturn)
        
        writer.name("max_vibes_to_search")
        integerAdapter.toJson(writer, value_.maxVibesToReturn)
        
        writer.name("max_suggestions_to_return")
        integerAdapter.toJson(writer, value_.maxSuggestionsToReturn)
        
        writer.name("min_brands_search_length")
        integerAdapter.toJson(writer, value_.minBrandsSearchLength)
        
        writer.name("min_products_search_length")
        integerAdapter.toJson(writer, value_.minProductsSearchLength)
        
        writer.name("min_vibes_search_length")
        integerAdapter.toJson(writer, value_.minVibesSearchLength)
        
        writer.name("min_suggestions_search_length")
        integerAdapter.toJson(writer, value_.minSuggestionsSearchLength)
        
        writer.name("min_uncategorized_search_length")
        integerAdapter.toJson(writer, value_.minUncategorizedSearchLength)
        
        writer.name("brands_default_config")
        defaultResultsConfigAdapter.toJson(writer, value_.brandsDefaultConfig)
        
        writer.name("products_default_config")
        defaultResultsConfigAdapter.toJson(writer, value_.productsDefaultConfig)
        
        writer.name("overrides")
        // Each override value is written by the SearchConfig adapter again, so nested overrides
        // are written recursively.
        overridesAdapter.toJson(writer, value_.overrides)
        
        writer.name("search_enabled")
        booleanAdapter.toJson(writer, value_.searchEnabled)
        
        writer.endObject()
    }

    override fun toString(): String {
        // 50 is only the initial capacity of the builder; the text is the same for every instance.
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("ApiClientConfig.SearchConfig").append(')')
        }
    }
}
