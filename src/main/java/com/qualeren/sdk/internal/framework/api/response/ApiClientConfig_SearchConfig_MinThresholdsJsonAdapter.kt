/*
 * Converts between ApiClientConfig.SearchConfig.MinThresholds and a JSON object with brand and
 * product doubles, for Moshi. Each key seen clears one bit of mask0, whatever its value. When both
 * keys appear the constructor is called directly. Otherwise the mask is handed to the cached
 * reflective defaults constructor, so the missing threshold takes its declared default.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiClientConfig_SearchConfig_MinThresholdsJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiClientConfig.SearchConfig.MinThresholds>() {

    private val options: JsonReader.Options = JsonReader.Options
        .of("brand", "product")
    /**
     * Boxed Double adapter for both fields; fromJson does not check its results for null.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.javaObjectType, emptySet(), "brand")

    @Volatile
    private var constructorRef: Constructor<ApiClientConfig.SearchConfig.MinThresholds>? = null

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ApiClientConfig.SearchConfig.MinThresholds {
        var brand: Double? = null
        var product: Double? = null
        // Bit 0 stands for brand and bit 1 for product; a set bit means the default should be
        // used.
        var mask0 = -1
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // brand
                    brand = doubleAdapter.fromJson(reader)
                    // The bit is cleared even for a JSON null, so an explicit null replaces the
                    // default while a missing key does not.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    // product
                    product = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object holding only brand 0.5 leaves mask0 at 0xFFFFFFFE, not 0xFFFFFFFC.
        // The reflective path then runs with brand 0.5 and product taken from its default.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ApiClientConfig.SearchConfig.MinThresholds(
                brand,
                product,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ApiClientConfig.SearchConfig.MinThresholds> = this.constructorRef
                ?: ApiClientConfig.SearchConfig.MinThresholds::class.java.getDeclaredConstructor(
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            @Suppress("DEPRECATION")
            return localConstructor.newInstance(
                brand,
                product,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiClientConfig.SearchConfig.MinThresholds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        // Both keys are always written, under the same names that fromJson reads.
        writer.beginObject()
        writer.name("brand")
        doubleAdapter.toJson(writer, value_.brand)

        writer.name("product")
        doubleAdapter.toJson(writer, value_.product)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString(64) {
            append("GeneratedJsonAdapter(").append("ApiClientConfig.SearchConfig.MinThresholds").append(')')
        }
    }
}
