/*
 * Reads and writes ApiProductsDiffResponse as JSON. The delete array goes through a String-array
 * adapter and the insert array through an ApiProduct-array adapter, both taken from the same Moshi
 * instance. Neither key is required: an absent or null key leaves that property null, and other
 * keys are skipped.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ApiProductsDiffResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiProductsDiffResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "delete",
        "insert",
    )

    private val deletesAdapter: JsonAdapter<Array<String>?> = moshi.adapter(
        Types.arrayOf(String::class.java),
        emptySet(),
        "deletes",
    )

    /**
     * Each insert element is parsed by whatever adapter Moshi supplies for ApiProduct, so an error
     * in one product propagates from here and aborts the whole response.
     */
    private val insertsAdapter: JsonAdapter<Array<ApiProduct>?> = moshi.adapter(
        Types.arrayOf(ApiProduct::class.java),
        emptySet(),
        "inserts",
    )

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ApiProductsDiffResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiProductsDiffResponse {
        var deletes: Array<String>? = null
        var inserts: Array<ApiProduct>? = null

        reader.beginObject()
        // Keys may come in any order; a repeated key overwrites the earlier array.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    deletes = deletesAdapter.fromJson(reader)
                }
                1 -> {
                    inserts = insertsAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        return ApiProductsDiffResponse(
            deletes = deletes,
            inserts = inserts,
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiProductsDiffResponse?) {
        // A null response is refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("delete")
        deletesAdapter.toJson(writer, value.deletes)
        writer.name("insert")
        insertsAdapter.toJson(writer, value.inserts)
        writer.endObject()
    }
}
