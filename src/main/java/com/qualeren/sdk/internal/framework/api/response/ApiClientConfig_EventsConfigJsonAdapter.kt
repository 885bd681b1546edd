/*
 * Converts between ApiClientConfig.EventsConfig and a JSON object with the keys enabled, custom
 * and disallowed, for Moshi. fromJson reads the keys in any order into locals and clears one bit
 * of mask0 for each key it sees. When all three keys appeared it calls the constructor directly;
 * otherwise it hands the mask to Kotlin's synthetic defaults constructor, so absent fields take
 * their declared defaults. That constructor is found by reflection on first need and cached in
 * constructorRef. toJson writes the three fields back under the same keys.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiClientConfig_EventsConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ApiClientConfig.EventsConfig>() {

    /**
     * selectName returns the index of the matched key in this list, or -1 for an unlisted key, so
     * the when branches in fromJson must keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("enabled", "custom", "disallowed")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "enabled")

    private val setOfStringAdapter: JsonAdapter<Set<String>> = moshi.adapter<Set<String>>(Types.newParameterizedType(Set::class.java, String::class.java), emptySet(), "custom")

    
    /**
     * Volatile, so a constructor stored by one thread is seen by the others; two first calls that
     * race may each do the lookup before either one stores it.
     */
    @Volatile
    private var constructorRef: Constructor<ApiClientConfig.EventsConfig>? = null

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ApiClientConfig.EventsConfig {
        // False is only a placeholder: if enabled is absent, bit 0 stays set and the defaults
        // constructor uses the declared default instead of this value.
        var enabled: Boolean? = false
        var custom: Set<String>? = null
        var disallowed: Set<String>? = null
        // A set bit n means parameter n was not read; starting at -1 marks all three as missing.
        var mask0 = -1
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // enabled
                    enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    // custom
                    custom = setOfStringAdapter.fromJson(reader)
                    // A JSON null is kept here and still clears the bit, so an explicit null
                    // replaces the default while a missing key keeps it; a null for enabled throws
                    // above instead.
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    // disallowed
                    disallowed = setOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 is -1 with bits 0 to 2 cleared. Example: an object holding only enabled
        // leaves mask0 at 0xFFFFFFFE, so the reflective branch runs and custom and disallowed get
        // their defaults. A repeated key overwrites the earlier value and clears the same bit
        // again.
        if (mask0 == 0xFFFFFFF8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ApiClientConfig.EventsConfig(
                enabled!!,
                custom,
                disallowed,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ApiClientConfig.EventsConfig> = this.constructorRef
                ?: ApiClientConfig.EventsConfig::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Set::class.java,
                    Set::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            @Suppress("DEPRECATION")
            return localConstructor.newInstance(
                enabled,
                custom,
                disallowed,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiClientConfig.EventsConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        
        writer.name("custom")
        setOfStringAdapter.toJson(writer, value_.custom)
        
        writer.name("disallowed")
        setOfStringAdapter.toJson(writer, value_.disallowed)
        
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("ApiClientConfig.EventsConfig").append(')')
        }
    }
}
