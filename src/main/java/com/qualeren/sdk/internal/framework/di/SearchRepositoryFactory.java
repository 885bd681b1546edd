package com.qualeren.sdk.internal.framework.di;

import com.qualeren.sdk.internal.repository.search.StreamingUrlService;

import javax.inject.Provider;

import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds a StreamingUrlService from the module, a Moshi and a String. Both providers are read on
 * every get().
 */
public final class SearchRepositoryFactory implements Factory {
    private final NetworkModule module;

    private final Provider<Moshi> requestProvider;

    private final Provider<String> nameProvider;

    public SearchRepositoryFactory(NetworkModule module,
                                   Provider<Moshi> requestProvider,
                                   Provider<String> nameProvider) {
        this.module = module;
        this.requestProvider = requestProvider;
        this.nameProvider = nameProvider;
    }

    @Override
    public StreamingUrlService get() {
        return provideSearchRepository(module, requestProvider.get(), nameProvider.get());
    }

    public static SearchRepositoryFactory create(NetworkModule module,
                                                 Provider<Moshi> requestProvider,
                                                 Provider<String> nameProvider) {
        return new SearchRepositoryFactory(module, requestProvider, nameProvider);
    }

    public static StreamingUrlService provideSearchRepository(NetworkModule instance,
                                                              Moshi request, String name) {
        // The arguments go to provideSearchApi in the order request, then name, so the Moshi comes
        // first.
        return Preconditions.checkNotNullFromProvides(instance.provideSearchApi(request, name));
    }
}
