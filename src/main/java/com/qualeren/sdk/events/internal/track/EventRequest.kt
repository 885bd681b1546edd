/*
 * Turns one stored event into the flat string map that a track worker receives as its input data.
 */
package com.qualeren.sdk.events.internal.track

import androidx.work.Data
import com.qualeren.sdk.events.internal.data.EventRecord
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType

/**
 * Request parameters to be sent to the track api.
 */
internal class EventRequest private constructor(private val params: Map<String, String>) {

    /**
     * Create a work data map based off these parameters.
     */
    fun toWorkData(): Data = params.entries.fold(Data.Builder()) { builder, (key, value) ->
        builder.putString(key, value)
    }.build()

    companion object {
        private val MAP_TYPE: ParameterizedType = Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java,
            String::class.java
        )

        fun create(
            moshi: Moshi,
            event: EventRecord,
            extra: Map<String, String>? = null
        ): EventRequest {
            val adapter = moshi.adapter<Map<String, String>>(MAP_TYPE)
            // A payload that fails to parse as a JSON object of strings is treated as absent, so
            // the request still carries the fixed fields.
            val payload = try {
                adapter.fromJson(event.payload)
            } catch (e :Exception) {
                null
            }

            val params = mutableMapOf<String, String>()
            if (payload != null) {
                params.putAll(payload)
            }
            // The fixed fields are written after the payload, so they replace any payload keys
            // with the same names.
            params["@id"] = event.rowId.toString()
            params["e"] = event.name
            params["campaignId"] = event.campaignId
            params["utm_source"] = "Android SDK"
            params["timestamp"] = event.timestamp.toIsoString()
            params["user_id"] = event.userId
            // Extra entries go in last and override everything. This is how an aggregated request
            // replaces "@id" with a list of row ids.
            extra?.let {
                params.putAll(it)
            }
            return EventRequest(params)
        }
    }
}
