/*
 * Singleton that exposes one fixed default SyncConfig; the static block builds it once from two
 * constant strings and a long, and every caller gets that same object.
 */
package com.qualeren.sdk.internal;

import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig;

public final class DefaultSyncConfigHolder {
    private static final ApiClientConfig.SyncConfig syncConfig;

    private DefaultSyncConfigHolder() {
    }

    public final ApiClientConfig.SyncConfig getSyncConfig() {
        return DefaultSyncConfigHolder.syncConfig;
    }

    public static final DefaultSyncConfigHolder instance = new DefaultSyncConfigHolder();

    static {
        syncConfig = new ApiClientConfig.SyncConfig("0", "989db2448f309bfdd99b513f37c84b8f5794d2b5", 1440L);
    }
}
