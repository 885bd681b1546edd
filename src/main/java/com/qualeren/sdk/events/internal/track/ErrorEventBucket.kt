package com.qualeren.sdk.events.internal.track

/**
 * Holds error events that have to be delivered individually.
 */
internal class ErrorEventBucket(key: EventBucketKey) : EventBucket(key) {
    /**
     * visitEvent is the visitor hook for error buckets.
     */
    override fun accept(visitor: TrackEventVisitor) = visitor.visitEvent(this)
}
