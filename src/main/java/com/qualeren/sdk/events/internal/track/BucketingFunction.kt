/*
 * Splits a list of stored events into buckets keyed by name, day, campaign and user. Each bucket's
 * class is set by the first event that maps to its key, and later events with that key join it.
 */
package com.qualeren.sdk.events.internal.track

import com.qualeren.sdk.events.internal.data.EventRecord

/**
 * Groups events into buckets for delivery.
 */
internal class BucketingFunction : (List<EventRecord>) -> List<EventBucket> {
    private val factory = EventBucketFactory()

    override fun invoke(events: List<EventRecord>): List<EventBucket> {
        return bucket(events)
    }

    fun bucket(events: List<EventRecord>): List<EventBucket> {
        val buckets = mutableMapOf<EventBucketKey, EventBucket>()
        fun bucketFor(event: EventRecord): EventBucket? {
            return EventBucketKey.keyOf(event)?.let { key ->
                buckets.getOrPut(key) {
                    // When the factory gives no bucket, this return leaves bucketFor with null and
                    // stores nothing, so the event is dropped.
                    factory.create(key, event) ?: return null
                }
            }
        }
        events.forEach { event ->
            bucketFor(event)?.addEvent(event)
        }
        return buckets.values.toList()
    }


}
