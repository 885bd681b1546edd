/*
 * Builds the key that groups events. Keys are compared on all four fields of this data class, so
 * events with equal keys share one bucket.
 */
package com.qualeren.sdk.events.internal.track

import com.qualeren.sdk.events.MochaEventType
import com.qualeren.sdk.events.internal.data.EventRecord
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

/**
 * Key that groups events into a bucket.
 */
internal data class EventBucketKey(
    private val bucketName: String,
    val date: String,
    private val campaignId: String,
    private val userId: String
) {
    companion object {
        /**
         * Install, first run and ad impression all use the bucket name "general", so such events
         * from one day for the same campaign and user land in one bucket.
         */
        val immediateTypes = setOf(
            MochaEventType.SDK_INSTALL,
            MochaEventType.SDK_FIRST_RUN,
            MochaEventType.SDK_AD_IMPRESSION)

        /**
         * Events at different hours of the same zoned calendar day give the same date string, so
         * they share a key.
         */
        private val DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US)

        private fun formatDate(event: EventRecord) = DATE_FORMAT.format(event.timestamp.zonedDateTime)

        private fun keyFor(
            event: EventRecord,
            bucketName: String
        ) = EventBucketKey(bucketName, formatDate(event), event.campaignId, event.userId)

        /**
         * Find a bucket key for an event.
         * @return The key or null if the event belongs to no bucket.
         */
        fun keyOf(event: EventRecord): EventBucketKey? {
            val type = MochaEventType.fromEvent(event.name)
            return if (type == MochaEventType.SDK_ERROR ||
                type == MochaEventType.SDK_QUICKLINKS_SHOWN ||
                type == MochaEventType.SDK_SEARCH_PERFORMED ||
                type == MochaEventType.SDK_RESULTS_SHOWN) {
                // Error and summarized types are bucketed under their own name. Three search
                // events on one day for the same campaign and user give one key.
                keyFor(event, event.name)
            } else if (type in immediateTypes) {
                keyFor(event, "general")
            } else if (type == MochaEventType.SDK_DATABASE_UPGRADE) {
                null
            } else {
                keyFor(event, event.name)
            }
        }
    }
}
