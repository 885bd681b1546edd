/*
 * Converts a banner JSON object to ApiBanner and back with Moshi's streaming JsonReader and
 * JsonWriter. fromJson walks the object's keys once, matches each key to an index through options,
 * and passes the value to a shared String or Long adapter. toJson writes the same six keys in a
 * fixed order. Every property stays nullable, so a key missing from the input leaves its property
 * null, and keys outside the six are skipped.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ApiBannerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiBanner>() {
    /**
     * A key's position here is the index selectName returns, and the when in fromJson depends on
     * it: "uid" is 0 and "diffOperation" is 5, so inserting a key shifts every later branch. The
     * wire key created_at is not spelled like the property createdAt.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uid",
        "created_at",
        "name",
        "imageUrl",
        "link",
        "diffOperation",
    )

    /**
     * One adapter serves all five text properties, not just uid.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "uid")

    /**
     * The boxed Long type lets a JSON null for created_at come back as null instead of failing as
     * a primitive would.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "createdAt")

    override fun toString(): String = "GeneratedJsonAdapter(${"ApiBanner"})"

    /**
     * Each local starts null and is replaced only when its key appears, so key order does not
     * matter and a repeated key keeps its last value. Example: {"uid":"a","extra":1} gives uid
     * "a", every other property null, and extra skipped.
     */
    override fun fromJson(reader: JsonReader): ApiBanner {
        reader.beginObject()
        var uid: String? = null
        var createdAt: Long? = null
        var name: String? = null
        var imageUrl: String? = null
        var link: String? = null
        var diffOperation: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    uid = stringAdapter.fromJson(reader)
                }

                1 -> {
                    createdAt = longAdapter.fromJson(reader)
                }

                2 -> {
                    name = stringAdapter.fromJson(reader)
                }

                3 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                }

                4 -> {
                    link = stringAdapter.fromJson(reader)
                }

                5 -> {
                    diffOperation = stringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the reader is left after this object for whatever reads
        // next.
        reader.endObject()
        return ApiBanner(
            uid = uid,
            createdAt = createdAt,
            name = name,
            imageUrl = imageUrl,
            link = link,
            diffOperation = diffOperation,
        )
    }

    /**
     * Throws for a null banner instead of writing JSON null. Null properties inside a banner are
     * still handed to the adapters, and the writer's serializeNulls setting decides whether their
     * keys appear.
     */
    override fun toJson(writer: JsonWriter, value_: ApiBanner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uid")
        stringAdapter.toJson(writer, value_.uid)
        writer.name("created_at")
        longAdapter.toJson(writer, value_.createdAt)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("diffOperation")
        stringAdapter.toJson(writer, value_.diffOperation)
        writer.endObject()
    }
}
