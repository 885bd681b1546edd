/*
 * Immutable holder of one boolean that is fixed at construction and read through isEnabled.
 */
package com.qualeren.sdk.sync;

public final class SyncFlag {
    private final boolean enabled;

    public SyncFlag(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
