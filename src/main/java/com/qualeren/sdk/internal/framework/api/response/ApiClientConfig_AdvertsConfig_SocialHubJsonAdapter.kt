/*
 * Converts SocialHub to and from JSON through four keys. name and type share one nullable String
 * adapter, and placement_start and placement_step share one nullable Int adapter. Only the two
 * placement keys are tracked in a bit mask. When both appear, the primary constructor is called.
 * Otherwise a cached reflective constructor taking the mask is used, so a missing placement key
 * can take its Kotlin default. toJson writes all four keys in the same order.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig.AdvertsConfig.SocialHub
import java.io.IOException
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiClientConfig_AdvertsConfig_SocialHubJsonAdapter(moshi: Moshi) :
    JsonAdapter<SocialHub?>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "type", "placement_start", "placement_step")
    private val nameAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Named for placementStart but also used for placementStep, since both are nullable Ints.
     */
    private val placementAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "placementStart")

    /**
     * Filled on the first parse that lacks a placement key and reused after that. It is volatile
     * so other threads see the cached value.
     */
    @Volatile
    private var constructorRef: Constructor<SocialHub>? = null

    override fun fromJson(reader: JsonReader): SocialHub {
        var _reader = reader
        _reader.beginObject()
        var name: String? = null
        var type: String? = null
        var placementStart: Int? = null
        var placementStep: Int? = null
        // Starts with every bit set. placement_start clears bit 2 (value 4) and placement_step
        // clears bit 3 (value 8), matching their option indices.
        var mask = -1

        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                // name and type never touch the mask, so their presence has no effect on which
                // constructor is chosen.
                0 -> name = nameAdapter.fromJson(_reader)
                1 -> type = nameAdapter.fromJson(_reader)
                2 -> {
                    placementStart = placementAdapter.fromJson(_reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    placementStep = placementAdapter.fromJson(_reader)
                    mask = mask and 8.inv()
                }

                -1 -> {
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // -13 is -1 with bits 2 and 3 cleared, meaning both placement keys were seen. With only
        // placement_start present, mask is -1 & ~4 = -5 and the reflective path runs.
        if (mask == -13) {
            return SocialHub(
                name = name,
                type = type,
                placementStart = placementStart,
                placementStep = placementStep,
            )
        } else {
            var localConstructor1: Constructor<SocialHub>? = this.constructorRef
            if (localConstructor1 == null) {
                // The parameter types are the four field types, then the int mask and the marker
                // type Kotlin uses for calls with default arguments.
                localConstructor1 =
                    SocialHub::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java,
                        Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                this.constructorRef = localConstructor1
            }
            // The trailing null fills the marker argument. A set mask bit makes the constructor
            // ignore the passed value and use that parameter's default.
            val instance = localConstructor1.newInstance(
                name,
                type,
                placementStart,
                placementStep,
                Integer.valueOf(mask),
                null
            )
            return instance
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, hub: SocialHub?) {
        // Null is rejected rather than written as JSON null; wrap the adapter with nullSafe() to
        // allow it.
        if (hub == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, hub.name)
        writer.name("type")
        nameAdapter.toJson(writer, hub.type)
        writer.name("placement_start")
        placementAdapter.toJson(writer, hub.placementStart)
        writer.name("placement_step")
        placementAdapter.toJson(writer, hub.placementStep)
        writer.endObject()
    }

    /**
     * 61 is the exact length: 21 + 39 + 1.
     */
    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(")
            .append("ApiClientConfig.AdvertsConfig.SocialHub")
            .append(')')
    }
}
