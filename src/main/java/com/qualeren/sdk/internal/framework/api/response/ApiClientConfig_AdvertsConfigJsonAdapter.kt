/*
 * Converts AdvertsConfig to and from JSON through three keys, nimbus_fullscreen, nimbus_above_kb
 * and social_hub, each handed to a nested adapter from Moshi. No mask is kept: a key left out of
 * the JSON simply stays null, and the primary constructor is always called. Unknown keys are
 * skipped, and a repeated key keeps its last value.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig.AdvertsConfig
import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig.AdvertsConfig.NimbusAboveKb
import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig.AdvertsConfig.NimbusFullscreen
import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig.AdvertsConfig.SocialHub
import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiClientConfig_AdvertsConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<AdvertsConfig?>() {
    /**
     * The order here fixes the indices 0 to 2 that fromJson branches on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "nimbus_fullscreen", "nimbus_above_kb",
            "social_hub"
        )
    private val nimbusFullscreenAdapter: JsonAdapter<NimbusFullscreen?> =
        moshi.adapter(
            AdvertsConfig.NimbusFullscreen::class.java,
            emptySet(),
            "nimbusFullscreen"
        )
    private val nimbusAboveKbAdapter: JsonAdapter<NimbusAboveKb?> =
        moshi.adapter(
            AdvertsConfig.NimbusAboveKb::class.java, emptySet(),
            "nimbusAboveKb"
        )
    private val socialHubAdapter: JsonAdapter<SocialHub?> =
        moshi.adapter(SocialHub::class.java, emptySet(), "socialHub")

    override fun fromJson(reader: JsonReader): AdvertsConfig {
        var _reader = reader

        _reader.beginObject()
        var nimbusFullscreen: NimbusFullscreen? = null
        var nimbusAboveKb: NimbusAboveKb? = null
        var socialHub: SocialHub? = null

        while (_reader.hasNext()) {
            // The returned index matches the options list; -1 means the name is not in it.
            when (_reader.selectName(options)) {
                0 -> nimbusFullscreen = nimbusFullscreenAdapter.fromJson(_reader)
                1 -> nimbusAboveKb = nimbusAboveKbAdapter.fromJson(_reader)
                2 -> socialHub = socialHubAdapter.fromJson(_reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    // The value is discarded even if it is a nested object, which keeps the reader
                    // aligned on the next key.
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return AdvertsConfig(
            nimbusFullscreen = nimbusFullscreen,
            nimbusAboveKb = nimbusAboveKb,
            socialHub = socialHub,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, config: AdvertsConfig?) {
        // A null config is rejected rather than written as JSON null; wrap the adapter with
        // nullSafe() to allow it.
        if (config == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are written in options order, each through the same adapter used for
        // reading.
        writer.beginObject()
        writer.name("nimbus_fullscreen")
        nimbusFullscreenAdapter.toJson(writer, config.nimbusFullscreen)
        writer.name("nimbus_above_kb")
        nimbusAboveKbAdapter.toJson(writer, config.nimbusAboveKb)
        writer.name("social_hub")
        socialHubAdapter.toJson(writer, config.socialHub)
        writer.endObject()
    }

    /**
     * 51 is the exact length of the resulting text: 21 + 29 + 1.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(")
            .append("ApiClientConfig.AdvertsConfig")
            .append(')')
    }
}
