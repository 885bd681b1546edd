/*
 * Stores the given ContentNotifier in a VibeSync's contentNotifier field by direct assignment,
 * with no checks.
 */
package com.qualeren.sdk.sync;

import com.qualeren.sdk.internal.framework.data.ContentNotifier;

public abstract class ProgressSyncInjector {
    public static void injectContentNotifier(VibeSync vibeSync, ContentNotifier contentNotifier) {
        vibeSync.contentNotifier = contentNotifier;
    }
}
