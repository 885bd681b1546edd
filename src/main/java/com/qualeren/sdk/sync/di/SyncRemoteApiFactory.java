/*
 * Supplies the SyncRemoteApi by reading the endpoints, Moshi instance and base URL from its
 * providers and passing them to SyncModule.provideSyncRemoteApi. It mirrors the local API factory
 * input for input; only the module method and result type differ. No result is cached here, so
 * each get() makes a new module call.
 */
package com.qualeren.sdk.sync.di;

import com.qualeren.sdk.internal.framework.api.ApiEndpoints;
import com.qualeren.sdk.sync.api.SyncRemoteApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.squareup.moshi.Moshi;

public final class SyncRemoteApiFactory implements Factory {
    private final SyncModule module;
    private final Provider clientProvider;
    private final Provider urlProvider;
    private final Provider baseUrlProvider;

    public SyncRemoteApiFactory(SyncModule module, Provider clientProvider, Provider urlProvider, Provider baseUrlProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.urlProvider = urlProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    public static SyncRemoteApiFactory create(SyncModule module, Provider clientProvider, Provider urlProvider, Provider baseUrlProvider) {
        return new SyncRemoteApiFactory(module, clientProvider, urlProvider, baseUrlProvider);
    }

    public static SyncRemoteApi provideSyncRemoteApi(SyncModule instance, ApiEndpoints client, Moshi url, String baseUrl) {
        return (SyncRemoteApi) Preconditions.checkNotNullFromProvides(instance.provideSyncRemoteApi(client, url, baseUrl));
    }

    @Override
    public SyncRemoteApi get() {
        // Provider values are cast because the raw javax Provider returns Object; a wrong type
        // bound upstream fails here with ClassCastException.
        return provideSyncRemoteApi(module, (ApiEndpoints) clientProvider.get(), (Moshi) urlProvider.get(), (String) baseUrlProvider.get());
    }
}
