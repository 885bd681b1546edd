/*
 * Static setters that assign a TrackEventWorker's proxy and trackApi fields from outside the
 * worker, with no checks on the values passed.
 */
package com.qualeren.sdk.events.internal.track;

import com.qualeren.sdk.events.internal.data.EventsDatabaseHolder;

public abstract class TrackEventWorkerInjector {

    public static void setStore(TrackEventWorker instance, EventsDatabaseHolder eventsProxy) {
        instance.proxy = eventsProxy;
    }

    public static void setSink(TrackEventWorker instance, TrackApi trackApi) {
        instance.trackApi = trackApi;
    }
}
