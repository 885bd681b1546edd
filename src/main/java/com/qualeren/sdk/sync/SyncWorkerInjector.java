/*
 * Static setters write a ClientConfigRepository, a SyncFlag, a SyncTaskFactory2 and a SyncLog into
 * a SyncWorker. The first two land in clientConfigLoader and syncConfiguration, the other two in
 * syncFactory and syncLog.
 */
package com.qualeren.sdk.sync;

import com.qualeren.sdk.internal.framework.data.ClientConfigRepository;

public abstract class SyncWorkerInjector {
    public static void injectClientConfigRepository(SyncWorker syncWorker, ClientConfigRepository clientConfigRepository) {
        syncWorker.clientConfigLoader = clientConfigRepository;
    }

    public static void injectSyncFlag(SyncWorker syncWorker, SyncFlag syncFlag) {
        syncWorker.syncConfiguration = syncFlag;
    }

    public static void injectSyncTaskFactory(SyncWorker syncWorker, SyncTaskFactory2 syncTaskFactory2) {
        syncWorker.syncFactory = syncTaskFactory2;
    }

    public static void injectSyncLog(SyncWorker syncWorker, SyncLog syncLog) {
        syncWorker.syncLog = syncLog;
    }
}
