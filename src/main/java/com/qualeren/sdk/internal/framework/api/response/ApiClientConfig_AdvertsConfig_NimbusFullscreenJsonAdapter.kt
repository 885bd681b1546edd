/*
 * Converts NimbusFullscreen to and from JSON through its single "probability" key, read as a
 * nullable Float. A missing key leaves probability null, unknown keys are skipped, and the primary
 * constructor is always used.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig.AdvertsConfig.NimbusFullscreen
import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiClientConfig_AdvertsConfig_NimbusFullscreenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NimbusFullscreen?>() {
    private val options: JsonReader.Options = JsonReader.Options.of("probability")
    /**
     * Boxed Float, so a JSON null decodes to null. A number is taken as given, with no range check
     * here.
     */
    private val probabilityAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "probability")

    override fun fromJson(reader: JsonReader): NimbusFullscreen {
        var _reader = reader
        _reader.beginObject()
        var probability: Float? = null

        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                // A repeated probability key overwrites the earlier one.
                0 -> probability = probabilityAdapter.fromJson(_reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return NimbusFullscreen(
            probability = probability,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, fullscreen: NimbusFullscreen?) {
        // Null is rejected rather than written as JSON null; wrap the adapter with nullSafe() to
        // allow it.
        if (fullscreen == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("probability")
        probabilityAdapter.toJson(writer, fullscreen.probability)
        writer.endObject()
    }

    /**
     * 68 is the exact length: 21 + 46 + 1.
     */
    override fun toString(): String = buildString(68) {
        append("GeneratedJsonAdapter(")
            .append("ApiClientConfig.AdvertsConfig.NimbusFullscreen")
            .append(')')
    }
}
