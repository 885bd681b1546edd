/*
 * Keeps one PendingEventLoader, created when the class loads, and returns that same object typed
 * only as a Function2.
 */
package com.qualeren.sdk.events.internal.track;

import kotlin.jvm.functions.Function2;

public abstract class TrackEventsHolder {

    private static final Function2 instance = new PendingEventLoader();

    public static final Function2 getInstance() {
        return instance;
    }
}
