/*
 * Converts ApiError.Details to and from a JSON object whose only known key, "body", holds an array
 * of Body objects. Unknown keys are skipped, and a missing "body" leaves it null. toJson writes
 * the key even when the array is null.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.qualeren.sdk.internal.framework.api.response.ApiError.Details
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ApiError_DetailsJsonAdapter(moshi: Moshi) : JsonAdapter<Details>() {
    private val options = JsonReader.Options.of("body")

    /**
     * Types.arrayOf builds the Java array type Body[], so Moshi returns an array adapter that
     * reads and writes each element with the adapter for Body.
     */
    private val bodyArrayAdapter = moshi.adapter<Array<Details.Body>>(
            Types.arrayOf(Details.Body::class.java), emptySet(), "body")

    override fun toJson(writer: JsonWriter, value: Details?) {
        writeDetails(writer, value)
    }

    override fun fromJson(reader: JsonReader): Details {
        var body: Array<Details.Body>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "body" key replaces the earlier array rather than merging with it.
                0 -> body = bodyArrayAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Details(body)
    }

    private fun writeDetails(writer: JsonWriter, details: Details?) = writer.run {
        // Null input throws; wrap with nullSafe() to allow it.
        if (details == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        this.name("body")
        bodyArrayAdapter.toJson(this, details.body)
        this.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiError.Details)"
    }
}
