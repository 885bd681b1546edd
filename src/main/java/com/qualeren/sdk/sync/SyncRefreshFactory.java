/*
 * Builds SyncRefHandler objects that need a SyncType chosen by the caller. get(SyncType) reads one
 * value from each of five providers and passes the SyncType first, then the provider values, to
 * newSyncRefHandler. The class does not implement Factory, so it is called directly with the type
 * rather than through a no-argument get().
 */
package com.qualeren.sdk.sync;

import android.content.Context;
import com.qualeren.sdk.internal.framework.data.ClientConfigRepository;
import com.qualeren.sdk.internal.framework.data.PreferenceStore;
import com.qualeren.sdk.internal.framework.data.SyncType;
import com.qualeren.sdk.sync.api.ApiLinkService;
import com.qualeren.sdk.sync.api.SyncRemoteApi;
import javax.inject.Provider;

public final class SyncRefreshFactory {
    /**
     * dataProvider yields the Context, networkProvider the PreferenceStore and storeProvider the
     * ClientConfigRepository.
     */
    private final Provider<Context> dataProvider;
    private final Provider<PreferenceStore> networkProvider;
    private final Provider<ApiLinkService> apiProvider;
    private final Provider<SyncRemoteApi> syncApiProvider;
    private final Provider<ClientConfigRepository> storeProvider;

    public SyncRefreshFactory(Provider<Context> provider, Provider<PreferenceStore> provider2, Provider<ApiLinkService> provider3, Provider<SyncRemoteApi> provider4, Provider<ClientConfigRepository> provider5) {
        this.dataProvider = provider;
        this.networkProvider = provider2;
        this.apiProvider = provider3;
        this.syncApiProvider = provider4;
        this.storeProvider = provider5;
    }

    public static SyncRefreshFactory create(Provider<Context> provider, Provider<PreferenceStore> provider2, Provider<ApiLinkService> provider3, Provider<SyncRemoteApi> provider4, Provider<ClientConfigRepository> provider5) {
        return new SyncRefreshFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static SyncRefHandler newSyncRefHandler(SyncType syncType, Context context, PreferenceStore preferenceStore, ApiLinkService apiLinkService, SyncRemoteApi syncRemoteApi, ClientConfigRepository clientConfigRepository) {
        return new SyncRefHandler(syncType, context, preferenceStore, apiLinkService, syncRemoteApi, clientConfigRepository);
    }

    /**
     * Each call reads all five providers again and makes a new handler. Whether handlers for
     * different SyncType values share their dependencies depends on what those providers return.
     */
    public SyncRefHandler get(SyncType syncType) {
        return newSyncRefHandler(syncType, this.dataProvider.get(), this.networkProvider.get(), this.apiProvider.get(), this.syncApiProvider.get(), this.storeProvider.get());
    }
}
