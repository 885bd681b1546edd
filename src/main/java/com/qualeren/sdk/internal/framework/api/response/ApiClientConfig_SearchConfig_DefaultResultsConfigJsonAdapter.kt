/*
 * Converts between ApiClientConfig.SearchConfig.DefaultResultsConfig and a JSON object with
 * supplement_no_results and supplement_results, for Moshi. Each field must be a non-null boolean
 * when present, and each key seen clears one bit of mask0. When both keys appear the constructor
 * is called directly. Otherwise the mask goes to the cached reflective defaults constructor, so a
 * missing key takes its declared default.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiClientConfig_SearchConfig_DefaultResultsConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiClientConfig.SearchConfig.DefaultResultsConfig>() {

    /**
     * The index order here is what selectName returns, and it must match branches 0 and 1 in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("supplement_no_results", "supplement_results")
    /**
     * Primitive Boolean adapter shared by both fields; the unexpectedNull checks in fromJson
     * reject a JSON null for either one.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "supplementNoResults")

    @Volatile
    private var constructorRef: Constructor<ApiClientConfig.SearchConfig.DefaultResultsConfig>? = null

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ApiClientConfig.SearchConfig.DefaultResultsConfig {
        // False is a placeholder for a missing key; its mask bit stays set, so the defaults
        // constructor ignores this value.
        var supplementNoResults: Boolean? = false
        var supplementResults: Boolean? = false
        var mask0 = -1
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // supplement_no_results
                    supplementNoResults = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supplementNoResults", "supplement_no_results", reader)
                    // unexpectedNull above throws for a JSON null, so the bit is cleared only
                    // after a real boolean was read.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    // supplement_results
                    supplementResults = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supplementResults", "supplement_results", reader)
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
        // 0xFFFFFFFC means bits 0 and 1 are both cleared. Example: an object with only
        // supplement_results gives -1 with bit 1 cleared, which is 0xFFFFFFFD. The reflective
        // branch then runs and supplementNoResults takes its default; an empty object keeps -1, so
        // both fields are defaulted.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ApiClientConfig.SearchConfig.DefaultResultsConfig(
                supplementNoResults!!,
                supplementResults!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ApiClientConfig.SearchConfig.DefaultResultsConfig> = this.constructorRef
                ?: ApiClientConfig.SearchConfig.DefaultResultsConfig::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // newInstance gets the two booleans, then the mask, then null for the marker
            // parameter, in the order of the getDeclaredConstructor types.
            @Suppress("DEPRECATION")
            return localConstructor.newInstance(
                supplementNoResults,
                supplementResults,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiClientConfig.SearchConfig.DefaultResultsConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        writer.name("supplement_no_results")
        booleanAdapter.toJson(writer, value_.supplementNoResults)
        
        writer.name("supplement_results")
        booleanAdapter.toJson(writer, value_.supplementResults)
        
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(71) {
            append("GeneratedJsonAdapter(")
            append("ApiClientConfig.SearchConfig.DefaultResultsConfig").append(')')
        }
    }
}
