/*
 * Converts ApiError.Details.Body to and from a JSON object with a single nullable "message"
 * string. fromJson skips every other key and keeps the last "message" seen, or null if none
 * appeared. toJson always writes the "message" key.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.qualeren.sdk.internal.framework.api.response.ApiError.Details
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ApiError_Details_BodyJsonAdapter(moshi: Moshi) :
        JsonAdapter<Details.Body>() {
    private val options = JsonReader.Options.of("message")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(), "message")

    override fun toJson(writer: JsonWriter, value: Details.Body?) {
        writeBody(writer, value)
    }

    override fun fromJson(reader: JsonReader): Details.Body {
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is accepted and stored as null rather than rejected.
                0 -> message = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Always built through the primary constructor; with no defaults to fill, no bitmask is
        // tracked.
        return Details.Body(message)
    }

    private fun writeBody(writer: JsonWriter, body: Details.Body?) = writer.run {
        // Null input throws; wrap with nullSafe() to allow it.
        if (body == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        this.name("message")
        stringAdapter.toJson(this, body.message)
        this.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiError.Details.Body)"
    }
}
