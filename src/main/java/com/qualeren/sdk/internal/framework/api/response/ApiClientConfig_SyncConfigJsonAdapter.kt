/*
 * Converts SyncConfig to and from a JSON object keyed "data_version", "start_ref" and
 * "update_interval_minutes", all of which may be null. fromJson tracks only data_version and
 * update_interval_minutes in its bitmask. It uses the primary constructor when both appeared, and
 * otherwise the reflective default-argument constructor cached in constructorRef. toJson writes
 * all three keys, passing null values on to the adapters.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig.SyncConfig
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiClientConfig_SyncConfigJsonAdapter(moshi: Moshi) :
        JsonAdapter<SyncConfig>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "data_version", "start_ref", "update_interval_minutes",
    )

    /**
     * Shared by dataVersion and startRef, since both are nullable strings.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(), "dataVersion",
    )

    /**
     * The boxed Long type lets a missing or JSON-null interval stay null.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(
            Long::class.javaObjectType,
            emptySet(), "updateIntervalMinutes",
    )

    @Volatile
    private var constructorRef: Constructor<SyncConfig>? = null

    override fun toJson(writer: JsonWriter, value: SyncConfig?) {
        writeSyncConfig(writer, value)
    }

    override fun fromJson(reader: JsonReader): SyncConfig {
        var dataVersion: String? = null
        var startRef: String? = null
        var updateIntervalMinutes: Long? = null
        // Cleared bits mark properties read from JSON; set bits take the constructor's defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Unlike the RankPenalty adapters, a JSON null is accepted here. It still
                    // clears the bit, so it counts as present and is passed on as null.
                    dataVersion = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                // This key clears no mask bit, so its presence never changes which constructor
                // runs, and bit 1 always stays set in mask0.
                1 -> startRef = stringAdapter.fromJson(reader)

                2 -> {
                    updateIntervalMinutes = longAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 & ~1 & ~4 = -6 means both tracked keys were read, whether or not start_ref appeared.
        if (mask0 == -6) {
            return SyncConfig(
                    dataVersion = dataVersion,
                    startRef = startRef,
                    updateIntervalMinutes = updateIntervalMinutes,
            )
        }
        // Example: JSON with only "data_version" leaves mask0 at -2, so the reflective constructor
        // runs and updateIntervalMinutes takes its declared default.
        val localConstructor: Constructor<SyncConfig> = this.constructorRef
                ?: SyncConfig::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Long::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(dataVersion, startRef, updateIntervalMinutes, mask0, null)
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ApiClientConfig.SyncConfig" + ")"
    }

    @Suppress("SpellCheckingInspection")
    private fun writeSyncConfig(writer: JsonWriter, config: SyncConfig?) = writer.run {
        // Null input throws; wrap with nullSafe() to allow it.
        if (config == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("data_version")
        stringAdapter.toJson(writer, config.dataVersion)
        name("start_ref")
        stringAdapter.toJson(writer, config.startRef)
        name("update_interval_minutes")
        longAdapter.toJson(writer, config.updateIntervalMinutes)
        endObject()
    }
}
