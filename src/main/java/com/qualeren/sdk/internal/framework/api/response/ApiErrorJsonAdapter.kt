/*
 * Converts ApiError to and from a JSON object with "message" and "details". fromJson reads keys in
 * any order, skips unknown ones, and hands "details" to the Details adapter that Moshi supplies. A
 * missing key stays null, and the primary constructor is always used. toJson writes both keys.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.qualeren.sdk.internal.framework.api.response.ApiError.Details
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ApiErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ApiError>() {
    private val options = JsonReader.Options.of("message", "details")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(), "message"
    )
    /**
     * Resolved through Moshi, so the nested Details parsing, including its body array, happens in
     * whichever adapter Moshi returns for that type.
     */
    private val detailsAdapter: JsonAdapter<Details?> = moshi.adapter(
            Details::class.java, emptySet(), "details"
    )

    override fun toJson(writer: JsonWriter, value: ApiError?) {
        writeApiError(writer, value)
    }

    override fun fromJson(reader: JsonReader): ApiError {
        var message: String? = null
        var details: Details? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> message = stringAdapter.fromJson(reader)
                // A JSON null or a repeated key is not an error; the last value read wins and may
                // be null.
                1 -> details = detailsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiError(
                message,
                details
        )
    }

    private fun writeApiError(writer: JsonWriter, e: ApiError?) = writer.run {
        // Null input throws; wrap with nullSafe() to allow it.
        if (e == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        this.name("message")
        stringAdapter.toJson(this, e.message)
        this.name("details")
        detailsAdapter.toJson(this, e.details)
        this.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiError)"
    }
}
