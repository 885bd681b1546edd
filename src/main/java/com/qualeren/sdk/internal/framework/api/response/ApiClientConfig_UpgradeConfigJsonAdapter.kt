/*
 * Converts UpgradeConfig to and from a JSON object with a nullable Long "expiration_seconds" and a
 * nullable String "store_url". No bitmask or reflective constructor is needed: fromJson always
 * calls the primary constructor, passing null for any key that is missing or null. toJson writes
 * both keys in that order.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig.UpgradeConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ApiClientConfig_UpgradeConfigJsonAdapter(moshi: Moshi) :
        JsonAdapter<UpgradeConfig>() {

    private val options: JsonReader.Options = JsonReader.Options.of("expiration_seconds", "store_url")

    /**
     * The boxed Long lets the expiration stay null when the JSON holds null.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(
            Long::class.javaObjectType, emptySet(), "expirationSeconds")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(), "storeUrl",
    )

    override fun toJson(writer: JsonWriter, value: UpgradeConfig?) {
        writeUpgradeConfig(writer, value)
    }

    override fun fromJson(reader: JsonReader): UpgradeConfig {
        // These nulls stand for absent keys; a repeated key overwrites the earlier value.
        var expirationSeconds: Long? = null
        var storeUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> expirationSeconds = longAdapter.fromJson(reader)

                1 -> storeUrl = stringAdapter.fromJson(reader)

                -1 -> {
                    // Unrecognised names give -1, and skipping both the name and its value keeps
                    // the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpgradeConfig(
                expirationSeconds = expirationSeconds,
                storeUrl = storeUrl)
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ApiClientConfig.UpgradeConfig" + ")"
    }

    private fun writeUpgradeConfig(writer: JsonWriter, config: UpgradeConfig?) = writer.run {
        // Null input throws; wrap with nullSafe() to allow it.
        if (config == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("expiration_seconds")
        longAdapter.toJson(writer, config.expirationSeconds)
        name("store_url")
        stringAdapter.toJson(writer, config.storeUrl)
        endObject()
    }
}
