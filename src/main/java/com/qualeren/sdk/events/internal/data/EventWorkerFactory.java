/*
 * Factory that assembles an EventRecordFactory from three dependencies: a Moshi instance, a
 * ClientConfigRepository and an EventUserIdStore. The constructor only stores the providers, so no
 * dependency is resolved until get() runs. The static create builds the factory from providers,
 * while the static newInstance skips providers and takes objects that are already built.
 */
package com.qualeren.sdk.events.internal.data;

import javax.inject.Provider;

import com.squareup.moshi.Moshi;

import com.qualeren.sdk.internal.framework.data.ClientConfigRepository;
import dagger.internal.Factory;

public final class EventWorkerFactory implements Factory {
    private final Provider<Moshi> moshiProvider;

    private final Provider<ClientConfigRepository> clientConfigRepositoryProvider;

    private final Provider<EventUserIdStore> eventUserIdStoreProvider;

    public EventWorkerFactory(Provider<Moshi> moshiProvider,
                              Provider<ClientConfigRepository> clientConfigRepositoryProvider,
                              Provider<EventUserIdStore> eventUserIdStoreProvider) {
        this.moshiProvider = moshiProvider;
        this.clientConfigRepositoryProvider = clientConfigRepositoryProvider;
        this.eventUserIdStoreProvider = eventUserIdStoreProvider;
    }

    @Override
    public com.qualeren.sdk.events.internal.data.EventRecordFactory get() {
        // Resolves all three providers in argument order on every call, then passes the results to
        // newInstance. Each get() therefore yields a new EventRecordFactory built from whatever
        // instances the providers return at that moment.
        return newInstance(moshiProvider.get(), clientConfigRepositoryProvider.get(), eventUserIdStoreProvider.get());
    }

    public static EventWorkerFactory create(Provider<Moshi> moshiProvider,
                                            Provider<ClientConfigRepository> clientConfigRepositoryProvider,
                                            Provider<EventUserIdStore> eventUserIdStoreProvider) {
        return new EventWorkerFactory(moshiProvider, clientConfigRepositoryProvider, eventUserIdStoreProvider);
    }

    public static EventRecordFactory newInstance(Moshi moshi,
                                                 ClientConfigRepository clientConfigRepository,
                                                 EventUserIdStore eventUserIdStore) {
        return new EventRecordFactory(moshi, clientConfigRepository, eventUserIdStore);
    }
}
