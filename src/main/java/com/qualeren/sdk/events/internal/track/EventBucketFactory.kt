/*
 * Picks the bucket class for a new key from the type of the first event that maps to it.
 */
package com.qualeren.sdk.events.internal.track

import com.qualeren.sdk.events.MochaEventType
import com.qualeren.sdk.events.internal.data.EventRecord

internal class EventBucketFactory {
    fun create(key: EventBucketKey, event: EventRecord) : EventBucket? {
        val type = MochaEventType.fromEvent(event.name)
        return if (type in EventBucketKey.Companion.immediateTypes) {
            ImmediateEventBucket(key)
        } else if(type == MochaEventType.SDK_ERROR) {
            ErrorEventBucket(key)
        } else if (type == MochaEventType.SDK_QUICKLINKS_SHOWN ||
            type == MochaEventType.SDK_SEARCH_PERFORMED ||
            type == MochaEventType.SDK_RESULTS_SHOWN) {
            AggregatedEventBucket(key)
        } else if (type == MochaEventType.SDK_DATABASE_UPGRADE) {
            // Database upgrade events get no bucket, which matches keyOf giving them no key.
            null
        } else {
            // Any other type is summarized per name and day, like the search events.
            AggregatedEventBucket(key)
        }
    }
}
