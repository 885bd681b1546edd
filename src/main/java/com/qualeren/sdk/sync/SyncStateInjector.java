/*
 * Static setters write four dependencies into a QuickLinksSync by direct field assignment. Each
 * setter touches one field, so they may run in any order.
 */
package com.qualeren.sdk.sync;

import com.qualeren.sdk.internal.framework.database.DatabaseProvider2;
import com.qualeren.sdk.internal.framework.links.LinkFactory;
import com.qualeren.sdk.sync.api.ApiLinkService;
import io.reactivex.subjects.PublishSubject;

public abstract class SyncStateInjector {
    public static void injectDatabase(QuickLinksSync quickLinksSync, DatabaseProvider2 databaseProvider2) {
        // The DatabaseProvider2 is stored in the field named proxy.
        quickLinksSync.proxy = databaseProvider2;
    }

    public static void injectLinkFactory(QuickLinksSync quickLinksSync, LinkFactory linkFactory) {
        quickLinksSync.linkFactory = linkFactory;
    }

    /**
     * A PublishSubject is stored in quickLinksSubject.
     */
    public static void injectKeyStore(QuickLinksSync quickLinksSync, PublishSubject keyStore2) {
        quickLinksSync.quickLinksSubject = keyStore2;
    }

    public static void injectApiLinkService(QuickLinksSync quickLinksSync, ApiLinkService apiLinkService) {
        // The ApiLinkService is stored in syncDataApi.
        quickLinksSync.syncDataApi = apiLinkService;
    }
}
