/*
 * Dagger factory for the TenorApi. get pulls Moshi and the API key from their providers and hands
 * them to the TenorServiceFactory to build the service. provideRepository holds that logic so it
 * can be called without providers. Nothing is cached here; the component wraps this factory in
 * DoubleCheck.
 */
package com.qualeren.sdk.gifs.di;

import javax.inject.Provider;

import com.qualeren.sdk.gifs.internal.TenorApi;

import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GifsRepositoryModuleFactory implements Factory {
    private final TenorServiceFactory tenorServiceFactory;
    private final Provider analyticsClient;
    private final Provider apiKey;

    public GifsRepositoryModuleFactory(TenorServiceFactory tenorServiceFactory, Provider analyticsClient, Provider apiKey) {
        this.tenorServiceFactory = tenorServiceFactory;
        this.analyticsClient = analyticsClient;
        this.apiKey = apiKey;
    }

    public static GifsRepositoryModuleFactory create(TenorServiceFactory tenorServiceFactory, Provider analyticsClient, Provider apiKey) {
        return new GifsRepositoryModuleFactory(tenorServiceFactory, analyticsClient, apiKey);
    }

    public static TenorApi provideRepository(TenorServiceFactory tenorServiceFactory, Moshi analyticsClient, String apiKey) {
        // The service result passes through Preconditions.f before the cast; a result that is not a
        // TenorApi throws ClassCastException.
        return (TenorApi) Preconditions.checkNotNullFromProvides(tenorServiceFactory.provideTenorService(analyticsClient, apiKey));
    }

    @Override
    public TenorApi get() {
        // Both providers are read on every call, and the casts throw ClassCastException if they
        // supply other types.
        return provideRepository(tenorServiceFactory, (Moshi) analyticsClient.get(), (String) apiKey.get());
    }
}
