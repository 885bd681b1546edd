/*
 * Converts Vibe.Creative to and from a JSON object with the keys url, type, width and height,
 * using Moshi. fromJson reads the keys in any order into nullable locals and skips unknown keys.
 * It builds the creative only after the object closes. toJson writes all four keys in a fixed
 * order. Both directions pass values through one String adapter and one Int adapter taken from the
 * Moshi instance at construction.
 */
package com.qualeren.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Vibe_CreativeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Vibe.Creative>() {
    /**
     * The position of each name in this list is the branch number that selectName returns in
     * fromJson, so reordering the list changes which field receives each value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "type", "width", "height")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "url"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "width"
    )

    override fun fromJson(reader: JsonReader): Vibe.Creative {
        var url: String? = null
        var type: String? = null
        var width: Int? = null
        var height: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for a known key throws at once. A key that never appears throws
            // missingProperty after endObject. If a key repeats, the last value wins.
            when (reader.selectName(this.options)) {
                0 -> url = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
                    "url", reader)
                1 -> type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                2 -> width = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width",
                    "width", reader)
                3 -> height = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height",
                    "height", reader)
                -1 -> {
                    // Unmatched names return -1. Skipping both the name and its value, for example
                    // an extra "id" key, keeps the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Vibe.Creative(
            url = url ?: throw Util.missingProperty("url", "url", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            width = width ?: throw Util.missingProperty("width", "width", reader),
            height = height ?: throw Util.missingProperty("height", "height", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Vibe.Creative?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        this.stringAdapter.toJson(writer, value_.url)
        writer.name("type")
        this.stringAdapter.toJson(writer, value_.type)
        writer.name("width")
        this.intAdapter.toJson(writer, value_.width)
        writer.name("height")
        this.intAdapter.toJson(writer, value_.height)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(35)
        sb.append("GeneratedJsonAdapter(").append("Vibe.Creative").append(')')
        return sb.toString()
    }
}
