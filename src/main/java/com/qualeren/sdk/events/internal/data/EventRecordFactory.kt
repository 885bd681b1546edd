/*
 * Converts an in-memory event into a PENDING EventRecord ready for storage. toRecord picks string
 * properties according to the event's concrete type. It serialises them to a JSON object with a
 * Moshi Map<String, String> adapter, which is built once per factory. It then adds the event name,
 * the campaign id from the client config and the current user id from EventUserIdStore. Event
 * types with no branch get an empty map, which is stored as {}.
 */
package com.qualeren.sdk.events.internal.data

import com.qualeren.sdk.SearchChannel
import com.qualeren.sdk.events.Event
import com.qualeren.sdk.events.SdkAdImpressionEvent
import com.qualeren.sdk.events.SdkDatabaseUpgradeEvent
import com.qualeren.sdk.events.SdkErrorEvent
import com.qualeren.sdk.events.SdkFirstRunEvent
import com.qualeren.sdk.events.SdkInstallEvent
import com.qualeren.sdk.events.SdkQuickLinksShownEvent
import com.qualeren.sdk.events.SdkResultsShownEvent
import com.qualeren.sdk.events.SdkSearchPerformedEvent
import com.qualeren.sdk.events.UtcTimestamp
import com.qualeren.sdk.internal.framework.data.ClientConfigRepository
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class EventRecordFactory(
    moshi: Moshi,
    private val clientConfigLoader: ClientConfigRepository,
    private val eventUserId: EventUserIdStore,
) {
    private val adapter = createMapAdapter(moshi)

    fun toRecord(event: Event, timestamp: UtcTimestamp): EventRecord {
        // Example: SdkDatabaseUpgradeEvent("x", null, "5") yields {"utm_content":"x","to":"5"},
        // because buildMap keeps insertion order.
        val propsMap = buildMap {
            if (event is SdkErrorEvent) {
                // A null error message becomes an empty string, so the map holds only strings.
                put("message", event.error.message.orEmpty())
            } else if (event is SdkInstallEvent) {
                put("time", event.time.toMillisString())
            } else if (event is SdkFirstRunEvent) {
                put("time", event.time.toMillisString())
            } else if (event is SdkDatabaseUpgradeEvent) {
                put("utm_content", event.utmContent)
                put("to", event.to)
                // When from is absent, the key is left out rather than written as null.
                event.from?.let { put("from", it) }
            } else if (event is SdkAdImpressionEvent) {
                put("id", event.advertId)
                put("time", event.time)
            } else if (event is SdkQuickLinksShownEvent || event is SdkSearchPerformedEvent || event is SdkResultsShownEvent) {
                // A null default channel falls back to SearchChannel.defaultChannel().name.
                val defaultChannel = clientConfigLoader.getConfig().defaultChannelOverride.invoke()
                put("default_channel", defaultChannel ?: SearchChannel.defaultChannel().name)
            }
        }

        val eventName = event.event
        val campaignId = clientConfigLoader.getConfig().campaignId
        val userId = eventUserId.getUserId()
        val payload = adapter.toJson(propsMap)

        // Every record starts as PENDING with row id 0 and carries the timestamp passed in, not
        // any time held by the event.
        return EventRecord(0, eventName, timestamp, campaignId, EventStatus.PENDING, userId, payload)
    }

    companion object {
        /**
         * The parameterised type lets Moshi write the map as a JSON object with string values.
         */
        fun createMapAdapter(moshi: Moshi): JsonAdapter<Map<String, String>> {
            val type = Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
            return moshi.adapter(type)
        }
    }
}
