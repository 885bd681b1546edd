/*
 * Reads and writes ApiSuggestion as JSON with the keys uid, v, categories and diffOperation. All
 * four are optional: fromJson starts each at null and fills whichever keys appear, in any order.
 * It skips unknown keys and passes the results straight to the constructor without checks. toJson
 * writes all four keys in a fixed order.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ApiSuggestionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiSuggestion>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "uid",
        "v",
        "categories",
        "diffOperation",
    )

    /**
     * Shared by uid and diffOperation, both nullable strings.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "uid",
    )

    /**
     * Uses the boxed Integer type, so a JSON null for v stays null instead of failing as a
     * primitive int would.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "value",
    )

    private val categoriesAdapter: JsonAdapter<Array<String>?> = moshi.adapter(
        Types.arrayOf(String::class.java),
        emptySet(),
        "categories",
    )

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ApiSuggestion").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiSuggestion {
        var uid: String? = null
        var value: Int? = null
        var categories: Array<String>? = null
        var diffOperation: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    uid = stringAdapter.fromJson(reader)
                }
                1 -> {
                    // The JSON key is v while the property is value; toSuggestionRow later turns a
                    // null here into 0.
                    value = integerAdapter.fromJson(reader)
                }
                2 -> {
                    categories = categoriesAdapter.fromJson(reader)
                }
                3 -> {
                    diffOperation = stringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // A missing uid is not rejected here; it is only checked when toSuggestionRow runs.
        return ApiSuggestion(
            uid = uid,
            value = value,
            categories = categories,
            diffOperation = diffOperation,
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiSuggestion?) {
        // A null suggestion is refused instead of written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("uid")
        stringAdapter.toJson(writer, value.uid)
        writer.name("v")
        integerAdapter.toJson(writer, value.value)
        writer.name("categories")
        categoriesAdapter.toJson(writer, value.categories)
        writer.name("diffOperation")
        stringAdapter.toJson(writer, value.diffOperation)
        writer.endObject()
    }
}
