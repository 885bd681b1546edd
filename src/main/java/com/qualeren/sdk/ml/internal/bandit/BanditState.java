/*
 * Holds the system default time zone, two insertion-ordered maps that are empty at construction,
 * and an Instant taken from the system clock when the object is built.
 */
package com.qualeren.sdk.ml.internal.bandit;

import kotlinx.datetime.Instant;
import kotlinx.datetime.TimeZone;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlinx.datetime.Clock;

public final class BanditState {

    private final TimeZone settings = TimeZone.Companion.currentSystemDefault();

    private final Map arms = new LinkedHashMap<>();
    private final Map armStats = new LinkedHashMap<>();
    private Instant strategy;

    public BanditState() {
        strategy = createStrategy();
    }

    private Instant createStrategy() {
        return Clock.System.INSTANCE.now();
    }
}
