package com.qualeren.sdk.internal.framework.di;

import com.qualeren.sdk.internal.repository.search.StreamingUrlService;

import javax.inject.Provider;

import nt.t_2;

/**
 * Builds a StreamingUrlService from the module, a t_2 and a String. Both providers are read on
 * every get().
 */
public final class SearchRepositoryFactory implements jv.d_2 {
    private final NetworkModule module;

    private final Provider<t_2> requestProvider;

    private final Provider<String> nameProvider;

    public SearchRepositoryFactory(NetworkModule module,
                                   Provider<t_2> requestProvider,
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
                                                 Provider<t_2> requestProvider,
                                                 Provider<String> nameProvider) {
        return new SearchRepositoryFactory(module, requestProvider, nameProvider);
    }

    public static StreamingUrlService provideSearchRepository(NetworkModule instance,
                                                              t_2 request, String name) {
        // The arguments go to provideSearchApi in the order request, then name, so the t_2 comes
        // first.
        return jv.f_2.f(instance.provideSearchApi(request, name));
    }
}
