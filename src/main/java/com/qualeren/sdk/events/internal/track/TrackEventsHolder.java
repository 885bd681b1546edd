package com.qualeren.sdk.events.internal.track;

import px.p_2;

public abstract class TrackEventsHolder {

    /**
     * Built once at class load; every getInstance caller receives this same PendingEventLoader.
     */
    private static final p_2 instance = new PendingEventLoader();

    public static final p_2 getInstance() {
        return instance;
    }
}
