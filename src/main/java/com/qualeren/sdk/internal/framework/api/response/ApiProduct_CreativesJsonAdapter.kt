/*
 * Reads and writes ApiProduct.Creatives as JSON, mapping the key product to thumbnail and logosqr
 * to logo. Both fields are optional: a missing key or explicit null leaves the field null, and
 * unknown keys are skipped. toJson writes both keys in a fixed order.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ApiProduct_CreativesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiProduct.Creatives>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "product",
        "logosqr",
    )

    /**
     * One String adapter, which may return null, reads and writes both keys.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "thumbnail",
    )

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ApiProduct.Creatives").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiProduct.Creatives {
        var product: String? = null
        var logoSqr: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value wins, since each branch simply reassigns.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    product = stringAdapter.fromJson(reader)
                }
                1 -> {
                    logoSqr = stringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        return ApiProduct.Creatives(
            thumbnail = product,
            logo = logoSqr,
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiProduct.Creatives?) {
        // A null object is refused; toJson writes both keys even when a property is null, leaving
        // that to the String adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("product")
        stringAdapter.toJson(writer, value.thumbnail)
        writer.name("logosqr")
        stringAdapter.toJson(writer, value.logo)
        writer.endObject()
    }
}
