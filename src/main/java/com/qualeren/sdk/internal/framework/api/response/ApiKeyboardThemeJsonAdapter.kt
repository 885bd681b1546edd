/*
 * Reads and writes ApiKeyboardTheme with one JSON name per field. fromJson matches each incoming
 * name against a fixed option list, stores the value in a local, and builds the object once the
 * JSON object ends. toJson writes the same eleven names in the same order. These names must stay
 * equal to the @Json names on ApiKeyboardTheme, because a name missing here is skipped on read.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ApiKeyboardThemeJsonAdapter(moshi: Moshi) : JsonAdapter<ApiKeyboardTheme>() {
    /**
     * selectName returns the position in this list, so the indices in fromJson's when must follow
     * this exact order. For example, "created_at" is 2 and feeds createdAt.
     */
    private val options = JsonReader.Options.of("uid", "sorted_order", "created_at", "name", "iconImageUrl", "previewImageUrl", "borderedPreviewImageUrl", "themeUrl", "version", "checksum", "diffOperation")

    /**
     * One String adapter serves every text field.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "uid")
    /**
     * Boxed Integer and Long types let these adapters yield null for a JSON null.
     */
    private val intAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "sortedOrder")
    private val longAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "createdAt")

    /**
     * No field is required here. A name that never appears leaves its local null, and a name that
     * appears twice keeps the last value. Required-field checks happen later, in toKeyboardTheme.
     */
    override fun fromJson(reader: JsonReader): ApiKeyboardTheme {
        var uid: String? = null
        var sortedOrder: Int? = null
        var createdAt: Long? = null
        var name: String? = null
        var iconImageUrl: String? = null
        var previewImageUrl: String? = null
        var borderedPreviewImageUrl: String? = null
        var themeUrl: String? = null
        var version: String? = null
        var checksum: String? = null
        var diffOperation: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uid = stringAdapter.fromJson(reader)
                1 -> sortedOrder = intAdapter.fromJson(reader)
                2 -> createdAt = longAdapter.fromJson(reader)
                3 -> name = stringAdapter.fromJson(reader)
                4 -> iconImageUrl = stringAdapter.fromJson(reader)
                5 -> previewImageUrl = stringAdapter.fromJson(reader)
                6 -> borderedPreviewImageUrl = stringAdapter.fromJson(reader)
                7 -> themeUrl = stringAdapter.fromJson(reader)
                8 -> version = stringAdapter.fromJson(reader)
                9 -> checksum = stringAdapter.fromJson(reader)
                10 -> diffOperation = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested objects and arrays included, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiKeyboardTheme(
            uid = uid,
            sortedOrder = sortedOrder,
            createdAt = createdAt,
            name = name,
            iconImageUrl = iconImageUrl,
            previewImageUrl = previewImageUrl,
            borderedPreviewImageUrl = borderedPreviewImageUrl,
            themeUrl = themeUrl,
            version = version,
            checksum = checksum,
            diffOperation = diffOperation
        )
    }

    /**
     * Writing a null theme is refused with an exception. Callers that may hold null need the
     * nullSafe wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value_: ApiKeyboardTheme?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, null or not. Whether a null one appears in the output depends on
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("uid")
        stringAdapter.toJson(writer, value_.uid)
        writer.name("sorted_order")
        intAdapter.toJson(writer, value_.sortedOrder)
        writer.name("created_at")
        longAdapter.toJson(writer, value_.createdAt)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("iconImageUrl")
        stringAdapter.toJson(writer, value_.iconImageUrl)
        writer.name("previewImageUrl")
        stringAdapter.toJson(writer, value_.previewImageUrl)
        writer.name("borderedPreviewImageUrl")
        stringAdapter.toJson(writer, value_.borderedPreviewImageUrl)
        writer.name("themeUrl")
        stringAdapter.toJson(writer, value_.themeUrl)
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.name("checksum")
        stringAdapter.toJson(writer, value_.checksum)
        writer.name("diffOperation")
        stringAdapter.toJson(writer, value_.diffOperation)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiKeyboardTheme)"
    }
}
