/*
 * Converts NimbusAboveKb to and from JSON, mapping "enabled" to a nullable Boolean and
 * "refresh_rate" to the nullable Int refreshRateSeconds. Missing keys leave their fields null,
 * unknown keys are skipped, and the primary constructor is always used.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig.AdvertsConfig.NimbusAboveKb
import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiClientConfig_AdvertsConfig_NimbusAboveKbJsonAdapter(moshi: Moshi) :
    JsonAdapter<NimbusAboveKb?>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("enabled", "refresh_rate")
    private val enabledAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")
    /**
     * Boxed Int, so a JSON null decodes to null. The JSON key is refresh_rate, while the property
     * is refreshRateSeconds.
     */
    private val refreshRateSecondsAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "refreshRateSeconds")

    override fun fromJson(reader: JsonReader): NimbusAboveKb {
        var _reader = reader
        _reader.beginObject()
        var enabled: Boolean? = null
        var refreshRateSeconds: Int? = null

        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> enabled = enabledAdapter.fromJson(_reader)
                // A repeated key overwrites the earlier value, so the last one wins.
                1 -> refreshRateSeconds = refreshRateSecondsAdapter.fromJson(_reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return NimbusAboveKb(
            enabled = enabled,
            refreshRateSeconds = refreshRateSeconds,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, kb: NimbusAboveKb?) {
        // Null is rejected rather than written as JSON null; wrap the adapter with nullSafe() to
        // allow it.
        if (kb == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        enabledAdapter.toJson(writer, kb.enabled)
        // Written back under refresh_rate, the same key read at index 1, so the output parses
        // again with this adapter.
        writer.name("refresh_rate")
        refreshRateSecondsAdapter.toJson(writer, kb.refreshRateSeconds)
        writer.endObject()
    }

    /**
     * 65 is the exact length: 21 + 43 + 1.
     */
    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(")
            .append("ApiClientConfig.AdvertsConfig.NimbusAboveKb")
            .append(')')
    }
}
