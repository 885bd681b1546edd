/*
 * Converts SyncPreference to and from a JSON object with Moshi. fromJson reads fields in any order
 * into nullable locals and then builds the object, throwing on a missing or null required field.
 * toJson hands off to writeSyncPreference, which writes all six fields in a fixed order. Both
 * directions use the per-type adapters obtained once from the Moshi instance.
 */
package com.qualeren.sdk.internal.framework.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SyncPreferenceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SyncPreference>() {
    /**
     * The order of names here fixes the indexes that selectName returns, so it must stay aligned
     * with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "dataId", "currentRef",
	        "appVersion", "dataVersion", "syncUtcTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
	        emptySet(), "key")

    private val nullableStringAdapter: JsonAdapter<String?> =
	        moshi.adapter(String::class.java, emptySet(), "dataVersion")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "syncUtcTime")

    override fun toJson(writer: JsonWriter, value: SyncPreference?) {
        writeSyncPreference(writer, value)
    }

    override fun fromJson(reader: JsonReader): SyncPreference {
        // Locals start null so a field absent from the input can be told apart from one that was
        // read; only dataVersion may end up null.
        var key: String? = null
        var dataId: String? = null
        var currentRef: String? = null
        var appVersion: String? = null
        var dataVersion: String? = null
        var syncUtcTime: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
                        reader)
                1 -> dataId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("dataId", "dataId", reader)
                2 -> currentRef = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("currentRef", "currentRef", reader)
                3 -> appVersion = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("appVersion", "appVersion", reader)
                // Unlike the other fields, an explicit JSON null is accepted here and kept as
                // null.
                4 -> dataVersion = nullableStringAdapter.fromJson(reader)
                5 -> syncUtcTime = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("syncUtcTime", "syncUtcTime", reader)
                -1 -> {
                    // An unknown name gives -1; its name and value are skipped so extra fields do
                    // not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required checks run only after the whole object is read, so a field listed twice keeps
        // its last value and an absent one throws here.
        return SyncPreference(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            dataId = dataId ?: throw Util.missingProperty("dataId", "dataId", reader),
            currentRef = currentRef ?: throw Util.missingProperty("currentRef", "currentRef",
	                reader),
            appVersion = appVersion ?: throw Util.missingProperty("appVersion", "appVersion",
	                reader),
            dataVersion = dataVersion,
            syncUtcTime = syncUtcTime ?: throw Util.missingProperty("syncUtcTime",
	                "syncUtcTime", reader),
        )
    }

    fun writeSyncPreference(writer: JsonWriter, value_: SyncPreference?) {
        // A null value is rejected rather than written as JSON null; the message points callers to
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Field order matches the options list, so output read back by fromJson rebuilds an equal
        // SyncPreference.
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("dataId")
        stringAdapter.toJson(writer, value_.dataId)
        writer.name("currentRef")
        stringAdapter.toJson(writer, value_.currentRef)
        writer.name("appVersion")
        stringAdapter.toJson(writer, value_.appVersion)
        writer.name("dataVersion")
        nullableStringAdapter.toJson(writer, value_.dataVersion)
        writer.name("syncUtcTime")
        longAdapter.toJson(writer, value_.syncUtcTime)
        writer.endObject()
    }

    /**
     * The 36 only presizes the builder, matching the result
     * "GeneratedJsonAdapter(SyncPreference)".
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SyncPreference").append(')')
    }
}
