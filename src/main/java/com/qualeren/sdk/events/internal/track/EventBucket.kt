package com.qualeren.sdk.events.internal.track

import com.qualeren.sdk.events.internal.data.EventRecord

/**
 * Destination for events that have been read from storage and need to be delivered.
 */
internal abstract class EventBucket(val key: EventBucketKey) {

    /**
     * All the events in this bucket.
     */
    private val events = mutableListOf<EventRecord>()


    /**
     * Provides visitors a chance to declare what to do with this bucket.
     */
    abstract fun accept(visitor: TrackEventVisitor)

    /**
     * Add an event to this bucket.
     */
    fun addEvent(event: EventRecord) { events += event }

    /**
     * Allow internal access to the event list without being
     * able to modify the list.
     */
    fun getEvents(): List<EventRecord> = events.toList()
}
