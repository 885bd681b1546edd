/*
 * Converts RankPenaltyConfig to and from a JSON object whose "brands", "products" and "vibes" keys
 * each go through one shared RankPenaltyParameters adapter. fromJson records in a bitmask which
 * keys appeared. It then calls the primary constructor if all three did, or otherwise the Kotlin
 * default-argument constructor found by reflection and cached in constructorRef. toJson writes all
 * three keys in a fixed order and rejects a null value.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig.SearchConfig.RankPenaltyConfig
import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig.SearchConfig.RankPenaltyConfig.RankPenaltyParameters
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiClientConfig_SearchConfig_RankPenaltyConfigJsonAdapter(moshi: Moshi) :
        JsonAdapter<ApiClientConfig.SearchConfig.RankPenaltyConfig>() {

    /**
     * Indexes 0, 1 and 2 must match the branches in fromJson, so reordering these names means
     * reordering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("brands", "products", "vibes")

    private val rankPenaltyParametersAdapter: JsonAdapter<RankPenaltyParameters> = moshi.adapter(
            RankPenaltyParameters::class.java, emptySet(), "brands")

    @Volatile
    private var constructorRef: Constructor<RankPenaltyConfig>? = null

    override fun toJson(writer: JsonWriter, value: RankPenaltyConfig?) {
        writeRankPenaltyConfig(writer, value)
    }

    override fun fromJson(reader: JsonReader): RankPenaltyConfig {
        var brands: RankPenaltyParameters? = null
        var products: RankPenaltyParameters? = null
        var vibes: RankPenaltyParameters? = null
        // Cleared bits mark properties read from JSON; set bits take the constructor's defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again, and its later value replaces the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here instead of falling back to the
                    // constructor's default.
                    brands = rankPenaltyParametersAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("brands", "brands", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    products = rankPenaltyParametersAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("products", "products", reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    vibes = rankPenaltyParametersAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("vibes", "vibes", reader)
                    mask0 = mask0 and 4.inv()
                }

                -1 -> {
                    // Both the unknown name and its value must be skipped so the reader is left on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0, 1 and 2 cleared is -8. That value is reached only when all three keys
        // were read, so every variable is non-null for the casts below.
        if (mask0 == -8) {
            return RankPenaltyConfig(
                    brands = brands as RankPenaltyParameters,
                    products = products as RankPenaltyParameters,
                    vibes = vibes as RankPenaltyParameters)
        }
        // Example: JSON with only "brands" leaves mask0 at -2, so products and vibes take their
        // declared defaults and the nulls passed for them are not used.
        val localConstructor: Constructor<RankPenaltyConfig> = this.constructorRef
                ?: RankPenaltyConfig::class.java.getDeclaredConstructor(
                        RankPenaltyParameters::class.java,
                        RankPenaltyParameters::class.java,
                        RankPenaltyParameters::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(brands, products, vibes, mask0, null)
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiClientConfig.SearchConfig.RankPenaltyConfig)"
    }

    @Suppress("SpellCheckingInspection")
    private fun writeRankPenaltyConfig(writer: JsonWriter, config: RankPenaltyConfig?) = writer.run {
        when (config) {
            null -> throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            else -> {
                beginObject()
                name("brands")
                rankPenaltyParametersAdapter.toJson(writer, config.brands)
                name("products")
                rankPenaltyParametersAdapter.toJson(writer, config.products)
                name("vibes")
                rankPenaltyParametersAdapter.toJson(writer, config.vibes)
                endObject()
            }
        }
    }
}
