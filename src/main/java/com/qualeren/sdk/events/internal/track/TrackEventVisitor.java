package com.qualeren.sdk.events.internal.track;

/**
 * One callback per bucket kind: immediate events, errors and aggregated sessions.
 */
public interface TrackEventVisitor {
    void visitEvent(ImmediateEventBucket event);

    void visitError(ErrorEventBucket error);

    void visitSession(AggregatedEventBucket session);
}
