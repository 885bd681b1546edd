/*
 * Supplies the local ApiLinkService by asking SyncModule to build it from the API endpoints, a
 * Moshi instance and a base URL. get() reads all three providers and calls the module anew on each
 * call; SyncComponentImpl adds caching by wrapping this factory in DoubleCheck.
 */
package com.qualeren.sdk.sync.di;

import com.qualeren.sdk.internal.framework.api.ApiEndpoints;
import com.qualeren.sdk.sync.api.ApiLinkService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.squareup.moshi.Moshi;

public final class SyncLocalApiFactory implements Factory {
    private final SyncModule module;
    private final Provider clientProvider;
    private final Provider urlProvider;
    private final Provider baseUrlProvider;

    public SyncLocalApiFactory(SyncModule module, Provider clientProvider, Provider urlProvider, Provider baseUrlProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.urlProvider = urlProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    public static SyncLocalApiFactory create(SyncModule module, Provider clientProvider, Provider urlProvider, Provider baseUrlProvider) {
        return new SyncLocalApiFactory(module, clientProvider, urlProvider, baseUrlProvider);
    }

    /**
     * Static path for callers that already hold the values; a null return from the module raises
     * NullPointerException instead of reaching an injection site.
     */
    public static ApiLinkService provideSyncApi(SyncModule instance, ApiEndpoints client, Moshi url, String baseUrl) {
        return (ApiLinkService) Preconditions.checkNotNullFromProvides(instance.provideSyncApi(client, url, baseUrl));
    }

    @Override
    public ApiLinkService get() {
        return provideSyncApi(module, (ApiEndpoints) clientProvider.get(), (Moshi) urlProvider.get(), (String) baseUrlProvider.get());
    }
}
