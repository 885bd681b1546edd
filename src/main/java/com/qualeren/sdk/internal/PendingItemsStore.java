/*
 * Singleton exposing one static, mutable LinkedHashSet of pending item strings, which keeps
 * insertion order, together with an initialized flag.
 */
package com.qualeren.sdk.internal;

import java.util.LinkedHashSet;
import java.util.Set;

public final class PendingItemsStore {
    private static Set<String> pendingItems;
    private static boolean initialized;

    private PendingItemsStore() {
    }

    public final Set<String> getPendingItems() {
        // Returns the live set, not a copy, so every caller sees additions and removals made by
        // any other.
        return PendingItemsStore.pendingItems;
    }

    public final boolean isInitialized() {
        return PendingItemsStore.initialized;
    }

    static {
        PendingItemsStore.pendingItems = (Set)(new LinkedHashSet());
    }

    public static final int schemaVersion = 8;
    public static final PendingItemsStore instance = new PendingItemsStore();
}
