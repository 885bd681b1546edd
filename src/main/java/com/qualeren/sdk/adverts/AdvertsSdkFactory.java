/*
 * Provider that builds a MochaAdvertsSdk from five other providers: a Context, the app id, a
 * ClientConfigRepository, the API key and a NimbusSdkInitializer. get reads each provider afresh
 * and passes the values to newInstance, which calls the SDK constructor. Nothing is cached here;
 * DaggerAdvertsComponent wraps this factory in DoubleCheck so that one SDK is shared per
 * component.
 */
package com.qualeren.sdk.adverts;

import android.content.Context;

import com.qualeren.sdk.internal.framework.data.ClientConfigRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AdvertsSdkFactory implements Factory<MochaAdvertsSdk> {
    private final Provider appIdProvider;
    private final Provider configProvider;
    private final Provider contextProvider;
    private final Provider dataSourceProvider;
    private final Provider apiKeyProvider;

    /**
     * The constructor's parameter order (context, appId, dataSource, apiKey, config) matches the
     * order that get passes to newInstance, not the order in which the fields are declared.
     */
    public AdvertsSdkFactory(Provider contextProvider, Provider appIdProvider, Provider dataSourceProvider, Provider apiKeyProvider, Provider configProvider) {
        this.contextProvider = contextProvider;
        this.appIdProvider = appIdProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.apiKeyProvider = apiKeyProvider;
        this.configProvider = configProvider;
    }

    public static AdvertsSdkFactory create(Provider contextProvider, Provider appIdProvider, Provider dataSourceProvider, Provider apiKeyProvider, Provider configProvider) {
        return new AdvertsSdkFactory(contextProvider, appIdProvider, dataSourceProvider, apiKeyProvider, configProvider);
    }

    /**
     * Static path for building the SDK from ready values; the arguments go to the constructor in
     * the same order.
     */
    public static MochaAdvertsSdk newInstance(Context context, String appId, ClientConfigRepository dataSource, String apiKey, NimbusSdkInitializer nimbusSdkInitializer) {
        return new MochaAdvertsSdk(context, appId, dataSource, apiKey, nimbusSdkInitializer);
    }

    @Override // javax.inject.Provider
    public MochaAdvertsSdk get() {
        return newInstance((Context) this.contextProvider.get(), (String) this.appIdProvider.get(), (ClientConfigRepository) this.dataSourceProvider.get(), (String) this.apiKeyProvider.get(), (NimbusSdkInitializer) this.configProvider.get());
    }
}
