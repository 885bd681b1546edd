/*
 * Holds a single WorkInputToParams created at class load and returns that same object on every
 * call.
 */
package com.qualeren.sdk.events.internal.track;

public abstract class TrackEventsRegistry {
    private static final WorkInputToParams instance = new WorkInputToParams();

    public static final WorkInputToParams getInstance() {
        return instance;
    }
}
