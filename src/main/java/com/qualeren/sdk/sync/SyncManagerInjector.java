package com.qualeren.sdk.sync;

import app.abtest.AbTestVariant;
import com.squareup.moshi.Moshi;
import com.qualeren.sdk.internal.framework.data.ClientConfigRepository;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider2;
import com.qualeren.sdk.sync.api.SyncRemoteApi;
import com.qualeren.sdk.sync.di.DataSourceFactory;

/**
 * Fills DiffSync fields; several field names differ from the setter names.
 */
public abstract class SyncManagerInjector {
    /**
     * The Moshi is stored in diffSync.moshi.
     */
    public static void setAnalyticsClient(DiffSync diffSync, Moshi analyticsClient) {
        diffSync.moshi = analyticsClient;
    }

    public static void setClientConfigLoader(DiffSync diffSync, ClientConfigRepository clientConfigRepository) {
        diffSync.clientConfigLoader = clientConfigRepository;
    }

    /**
     * DatabaseProvider2 becomes databaseProxy.
     */
    public static void setDatabaseProxy(DiffSync diffSync, DatabaseProvider2 databaseProvider2) {
        diffSync.databaseProxy = databaseProvider2;
    }

    public static void setSyncDiffApi(DiffSync diffSync, SyncRemoteApi syncRemoteApi) {
        diffSync.syncDiffApi = syncRemoteApi;
    }

    /**
     * SyncFlag goes into syncStateStore.
     */
    public static void setSyncFlag(DiffSync diffSync, SyncFlag syncFlag) {
        diffSync.syncStateStore = syncFlag;
    }

    /**
     * DataSourceFactory is stored as syncHelperFactory.
     */
    public static void setSyncHelperFactory(DiffSync diffSync, DataSourceFactory dataSourceFactory) {
        diffSync.syncHelperFactory = dataSourceFactory;
    }

    public static void setSyncLog(DiffSync diffSync, SyncLog syncLog) {
        diffSync.syncLog = syncLog;
    }

    public static void setTestVariant(DiffSync diffSync, AbTestVariant abTestVariant) {
        diffSync.testVariant = abTestVariant;
    }
}
