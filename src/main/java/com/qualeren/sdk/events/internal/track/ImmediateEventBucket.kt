package com.qualeren.sdk.events.internal.track

/**
 * Holds install, first run and ad impression events, each delivered individually.
 */
internal class ImmediateEventBucket(key: EventBucketKey) : EventBucket(key) {
    /**
     * visitSession is the visitor hook for immediate buckets.
     */
    override fun accept(visitor: TrackEventVisitor) = visitor.visitSession(this)
}
