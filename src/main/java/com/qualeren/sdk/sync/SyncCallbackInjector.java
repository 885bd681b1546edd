/*
 * Static setters write four dependencies into a CampaignSync by direct field assignment. Three
 * targets are named differently from their types: the SyncRemoteApi goes into syncDiffApi, the
 * DataSourceFactory into syncHelperFactory and the AbTestVariant into testVariant.
 */
package com.qualeren.sdk.sync;

import app.abtest.AbTestVariant;
import com.qualeren.sdk.sync.api.SyncRemoteApi;
import com.qualeren.sdk.sync.di.DataSourceFactory;

public abstract class SyncCallbackInjector {
    public static void injectSyncRemoteApi(CampaignSync campaignSync, SyncRemoteApi syncRemoteApi) {
        campaignSync.syncDiffApi = syncRemoteApi;
    }

    public static void injectDataSourceFactory(CampaignSync campaignSync, DataSourceFactory dataSourceFactory) {
        campaignSync.syncHelperFactory = dataSourceFactory;
    }

    public static void injectSyncLog(CampaignSync campaignSync, SyncLog syncLog) {
        campaignSync.syncLog = syncLog;
    }

    public static void injectAbTestVariant(CampaignSync campaignSync, AbTestVariant abTestVariant) {
        campaignSync.testVariant = abTestVariant;
    }
}
