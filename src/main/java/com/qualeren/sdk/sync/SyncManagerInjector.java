/*
 * Static setters write eight dependencies into a DiffSync by direct field assignment. Each setter
 * touches one field only, so they can run in any order, and a repeated call overwrites the earlier
 * value.
 */
package com.qualeren.sdk.sync;

import app.abtest.AbTestVariant;
import com.squareup.moshi.Moshi;
import com.qualeren.sdk.internal.framework.data.ClientConfigRepository;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider2;
import com.qualeren.sdk.sync.api.SyncRemoteApi;
import com.qualeren.sdk.sync.di.DataSourceFactory;

public abstract class SyncManagerInjector {
    /**
     * The Moshi is stored in diffSync.moshi.
     */
    public static void injectAnalyticsClient(DiffSync diffSync, Moshi analyticsClient) {
        diffSync.moshi = analyticsClient;
    }

    public static void injectClientConfigRepository(DiffSync diffSync, ClientConfigRepository clientConfigRepository) {
        // The ClientConfigRepository is stored in the field named clientConfigLoader.
        diffSync.clientConfigLoader = clientConfigRepository;
    }

    public static void injectDatabase(DiffSync diffSync, DatabaseProvider2 databaseProvider2) {
        // The DatabaseProvider2 is stored in the field named proxy.
        diffSync.proxy = databaseProvider2;
    }

    public static void injectSyncRemoteApi(DiffSync diffSync, SyncRemoteApi syncRemoteApi) {
        diffSync.syncDiffApi = syncRemoteApi;
    }

    public static void injectSyncFlag(DiffSync diffSync, SyncFlag syncFlag) {
        // The SyncFlag is kept in syncStateStore.
        diffSync.syncStateStore = syncFlag;
    }

    public static void injectDataSourceFactory(DiffSync diffSync, DataSourceFactory dataSourceFactory) {
        // The DataSourceFactory goes into syncHelperFactory.
        diffSync.syncHelperFactory = dataSourceFactory;
    }

    public static void injectSyncLog(DiffSync diffSync, SyncLog syncLog) {
        diffSync.syncLog = syncLog;
    }

    public static void injectAbTestVariant(DiffSync diffSync, AbTestVariant abTestVariant) {
        // The AbTestVariant is stored in testVariant.
        diffSync.testVariant = abTestVariant;
    }
}
