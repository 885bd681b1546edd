/*
 * Static setters write a PreferenceStore, a SyncTaskFactory2 and a SyncLog into a
 * SyncRefreshWorker's preferences, syncFactory and syncLog fields. Each writes one field, so order
 * does not matter.
 */
package com.qualeren.sdk.sync;

import com.qualeren.sdk.internal.framework.data.PreferenceStore;

public abstract class SyncRefreshWorkerInjector {
    public static void injectPreferenceStore(SyncRefreshWorker syncRefreshWorker, PreferenceStore preferenceStore) {
        syncRefreshWorker.preferences = preferenceStore;
    }

    public static void injectSyncTaskFactory(SyncRefreshWorker syncRefreshWorker, SyncTaskFactory2 syncTaskFactory2) {
        syncRefreshWorker.syncFactory = syncTaskFactory2;
    }

    public static void injectSyncLog(SyncRefreshWorker syncRefreshWorker, SyncLog syncLog) {
        syncRefreshWorker.syncLog = syncLog;
    }
}
