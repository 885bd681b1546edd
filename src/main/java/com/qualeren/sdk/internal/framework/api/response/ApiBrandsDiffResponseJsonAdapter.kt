/*
 * Converts ApiBrandsDiffResponse to and from JSON by reading and writing a single "diff" key. The
 * array value is handed to a Moshi array adapter for ApiBrand. When reading, extra keys are
 * skipped. A body without "diff" yields a response whose diff is null.
 */
package com.qualeren.sdk.internal.framework.api.response

import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ApiBrandsDiffResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiBrandsDiffResponse?>() {
    /**
     * The position of "diff" in this list is the index 0 that fromJson branches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("diff")
    private val diffAdapter: JsonAdapter<Array<ApiBrand>?> =
        moshi.adapter<Array<ApiBrand>?>(
            Types.arrayOf(
                ApiBrand::class.java
            ), emptySet(), "diff"
        )

    override fun fromJson(reader: JsonReader): ApiBrandsDiffResponse {
        var _reader = reader
        _reader.beginObject()
        var diff: Array<ApiBrand>? = null

        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                // A repeated "diff" key overwrites the earlier value, so the last one wins.
                0 -> diff = diffAdapter.fromJson(_reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    // selectName does not consume a name it fails to match, so the name is skipped
                    // first. skipValue then discards the whole value, nested arrays and objects
                    // included, leaving the reader on the next key.
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        return ApiBrandsDiffResponse(
            diff = diff,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ApiBrandsDiffResponse?) {
        if (value == null) {
            // Null is rejected rather than written as JSON null; callers needing that must wrap
            // the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("diff")
        diffAdapter.toJson(writer, value.diff)
        writer.endObject()
    }

    /**
     * 43 is the exact length of "GeneratedJsonAdapter(ApiBrandsDiffResponse)": 21 + 21 + 1.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(")
            .append("ApiBrandsDiffResponse")
            .append(')')
    }
}
