/*
 * Three event states, each carrying a lowercase string that getValue exposes.
 */
package com.qualeren.sdk.events.internal.data;

public enum EventStatus {
    PENDING("pending"),
    SENDING("sending"),
    SUCCESS("success"),
    ;

    EventStatus(final String value) {
        this.value = value;
    }

    private final String value;

    public String getValue() {
        return value;
    }
}
