/*
 * Declares one callback per bucket type, so a handler can treat each kind of tracked bucket
 * separately.
 */
package com.qualeren.sdk.events.internal.track;

public interface TrackEventVisitor {
    void visitEvent(ErrorEventBucket event);

    void visitError(AggregatedEventBucket error);

    void visitSession(ImmediateEventBucket session);
}
