/*
 * Converts RankPenaltyParameters to and from a JSON object with a Double "weight" and an Int
 * "skew". fromJson records in a bitmask which keys appeared. It builds the object through the
 * primary constructor when both did, and otherwise through the reflective default-argument
 * constructor cached in constructorRef. toJson always writes both keys.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig.SearchConfig.RankPenaltyConfig.RankPenaltyParameters
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiClientConfig_SearchConfig_RankPenaltyConfig_RankPenaltyParametersJsonAdapter(
        moshi: Moshi) :
        JsonAdapter<RankPenaltyParameters>() {

    private val options: JsonReader.Options = JsonReader.Options.of("weight", "skew")

    private val weightAdapter: JsonAdapter<Double> = moshi.adapter(
            Double::class.java, emptySet(), "weight")
    private val skewAdapter: JsonAdapter<Int> = moshi.adapter(
            Int::class.java, emptySet(), "skew")

    @Volatile
    private var constructorRef: Constructor<RankPenaltyParameters>? = null

    override fun toJson(writer: JsonWriter, value: RankPenaltyParameters?) {
        writeRankPenaltyParameters(writer, value)
    }

    override fun fromJson(reader: JsonReader): RankPenaltyParameters {
        // Starting at 0 lets the reflective call pass primitive arguments even for absent keys;
        // the set mask bit makes the constructor use its default instead.
        var weight: Double? = 0.0
        var skew: Int? = 0
        reader.beginObject()
        // Cleared bits mark properties read from JSON; set bits take the constructor's defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for either key throws instead of falling back to a default.
                    weight = weightAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("weight", "weight", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    skew = skewAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("skew", "skew", reader)
                    mask0 = mask0 and 2.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Clearing both bits gives -1 & ~1 & ~2 = -4, which means both keys were read.
        if (mask0 == -4) {
            return RankPenaltyParameters(
                    weight = weight as Double,
                    skew = skew as Int)
        }
        // The parameters are the double, the int, then the Int mask and the marker. Example: JSON
        // with only "skew" gives mask -3, so weight takes its declared default and the 0.0
        // placeholder is unused.
        val localConstructor: Constructor<RankPenaltyParameters> = this.constructorRef
                ?: RankPenaltyParameters::class.java.getDeclaredConstructor(
                        Double::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(weight, skew, mask0, null)
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiClientConfig.SearchConfig.RankPenaltyConfig.RankPenaltyParameters)"
    }

    private fun writeRankPenaltyParameters(writer: JsonWriter, parameters: RankPenaltyParameters?) = writer.run {
        when (parameters) {
            // Null input throws; callers that need null wrap this adapter with nullSafe().
            null -> throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            else -> {
                beginObject()
                name("weight")
                weightAdapter.toJson(writer, parameters.weight)
                name("skew")
                skewAdapter.toJson(writer, parameters.skew)
                endObject()
            }
        }
    }
}
