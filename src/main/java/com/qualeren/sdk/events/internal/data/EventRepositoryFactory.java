/*
 * Factory that builds an EventUserIdStore around a PreferenceStore, either directly through the
 * static newInstance or through get(), which first resolves the injected provider.
 */
package com.qualeren.sdk.events.internal.data;

import com.qualeren.sdk.internal.framework.data.PreferenceStore;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class EventRepositoryFactory implements Factory {
    private final Provider<PreferenceStore> preferenceStoreProvider;

    public EventRepositoryFactory(Provider<PreferenceStore> preferenceStoreProvider) {
        this.preferenceStoreProvider = preferenceStoreProvider;
    }

    @Override
    public com.qualeren.sdk.events.internal.data.EventUserIdStore get() {
        // Each call resolves the PreferenceStore provider again and returns a new
        // EventUserIdStore; no instance is kept between calls.
        return newInstance(preferenceStoreProvider.get());
    }

    public static EventRepositoryFactory create(Provider<PreferenceStore> preferenceStoreProvider) {
        return new EventRepositoryFactory(preferenceStoreProvider);
    }

    public static EventUserIdStore newInstance(PreferenceStore preferenceStore) {
        return new EventUserIdStore(preferenceStore);
    }
}
