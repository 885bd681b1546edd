package com.qualeren.sdk.events.internal.track

/**
 * Holds events that are delivered as a single summarized request.
 */
internal class AggregatedEventBucket(key: EventBucketKey) : EventBucket(key) {
    /**
     * visitError is the visitor hook for aggregated buckets.
     */
    override fun accept(visitor: TrackEventVisitor) = visitor.visitError(this)
}
