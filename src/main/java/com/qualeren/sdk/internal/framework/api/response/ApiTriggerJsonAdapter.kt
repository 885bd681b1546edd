/*
 * Reads and writes ApiTrigger as JSON for seven keys. fromJson starts every field at null and
 * assigns whichever keys appear, in any order, through four shared adapters. It skips unknown keys
 * and builds the object without checking for missing values. toJson writes all seven keys in the
 * same order as the options list.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.qualeren.sdk.internal.framework.triggers.TriggerCondition
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.threeten.bp.LocalDateTime

internal class ApiTriggerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiTrigger>() {

    /**
     * Positions here are the when branch numbers in fromJson, so reordering this list requires
     * reordering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uid",
        "advert_id",
        "start_time",
        "end_time",
        "rate_limit_minutes",
        "conditions",
        "diffOperation",
    )

    /**
     * Shared by uid, advert_id and diffOperation, since all three are nullable strings.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "uid",
    )

    /**
     * Requested when this adapter is built, so Moshi must already be able to supply a
     * LocalDateTime adapter at that point.
     */
    private val startTimeAdapter: JsonAdapter<LocalDateTime?> = moshi.adapter(
        LocalDateTime::class.java,
        emptySet(),
        "startTime",
    )

    /**
     * Boxed Integer, so a JSON null for rate_limit_minutes stays null; toTriggerRow turns that
     * null into 0.
     */
    private val rateLimitAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "rateLimitMinutes",
    )

    /**
     * Each condition is parsed by the adapter Moshi supplies for TriggerCondition; an error in any
     * single condition propagates and aborts the whole trigger.
     */
    private val conditionsAdapter: JsonAdapter<Array<TriggerCondition>?> = moshi.adapter(
        Types.arrayOf(TriggerCondition::class.java),
        emptySet(),
        "conditions",
    )

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ApiTrigger").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiTrigger {
        var uid: String? = null
        var advertId: String? = null
        var startTime: LocalDateTime? = null
        var endTime: LocalDateTime? = null
        var rateLimitMinutes: Int? = null
        var conditions: Array<TriggerCondition>? = null
        var diffOperation: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // uid is not required here; a missing uid is only caught by toTriggerRow.
                    uid = stringAdapter.fromJson(reader)
                }
                1 -> {
                    advertId = stringAdapter.fromJson(reader)
                }
                2 -> {
                    startTime = startTimeAdapter.fromJson(reader)
                }
                3 -> {
                    // end_time reuses the start_time adapter because both fields are LocalDateTime.
                    endTime = startTimeAdapter.fromJson(reader)
                }
                4 -> {
                    rateLimitMinutes = rateLimitAdapter.fromJson(reader)
                }
                5 -> {
                    conditions = conditionsAdapter.fromJson(reader)
                }
                6 -> {
                    diffOperation = stringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // Fields whose keys never appeared stay null; a repeated key keeps its last value.
        return ApiTrigger(
            uid = uid,
            advertId = advertId,
            startTime = startTime,
            endTime = endTime,
            rateLimitMinutes = rateLimitMinutes,
            conditions = conditions,
            diffOperation = diffOperation,
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiTrigger?) {
        // A null trigger is refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("uid")
        stringAdapter.toJson(writer, value.uid)
        writer.name("advert_id")
        stringAdapter.toJson(writer, value.advertId)
        writer.name("start_time")
        startTimeAdapter.toJson(writer, value.startTime)
        writer.name("end_time")
        // end_time is written with the same adapter as start_time, so both share one date format.
        startTimeAdapter.toJson(writer, value.endTime)
        writer.name("rate_limit_minutes")
        rateLimitAdapter.toJson(writer, value.rateLimitMinutes)
        writer.name("conditions")
        conditionsAdapter.toJson(writer, value.conditions)
        writer.name("diffOperation")
        stringAdapter.toJson(writer, value.diffOperation)
        writer.endObject()
    }
}
