/*
 * Singleton holding a fixed default EventsConfig, built once in the static block and shared by
 * every caller of getEventsConfig.
 */
package com.qualeren.sdk.internal;

import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig;

import kotlin.collections.SetsKt;

public final class DefaultEventsConfigHolder {
    private static final ApiClientConfig.EventsConfig eventsConfig;

    private DefaultEventsConfigHolder() {
    }

    public final ApiClientConfig.EventsConfig getEventsConfig() {
        return DefaultEventsConfigHolder.eventsConfig;
    }

    public static final int schemaVersion = 8;
    public static final DefaultEventsConfigHolder instance = new DefaultEventsConfigHolder();

    static {
        // Both sets come from SetsKt.emptySet, which is read-only, so no caller can add entries to
        // this shared default.
        eventsConfig = new ApiClientConfig.EventsConfig(true, SetsKt.emptySet(), SetsKt.emptySet());
    }
}
