/*
 * Stores an ApiLinkService in a FilterWordsSync's filterWordsApi field by direct assignment.
 */
package com.qualeren.sdk.sync;

import com.qualeren.sdk.sync.api.ApiLinkService;

public abstract class SyncClientInjector {
    public static void injectApiLinkService(FilterWordsSync filterWordsSync, ApiLinkService apiLinkService) {
        filterWordsSync.filterWordsApi = apiLinkService;
    }
}
