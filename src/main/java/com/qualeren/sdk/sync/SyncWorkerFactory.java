/*
 * Dagger factory that builds a new SyncDelayCalculator on each get() from a PreferenceStore and a
 * ClientConfigRepository, read once from their providers in that order.
 */
package com.qualeren.sdk.sync;

import com.qualeren.sdk.internal.framework.data.ClientConfigRepository;
import com.qualeren.sdk.internal.framework.data.PreferenceStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncWorkerFactory implements Factory<SyncDelayCalculator> {
    /**
     * Declared before preferencesProvider but supplied second in the constructor, matching the
     * second argument of newSyncDelayCalculator.
     */
    private final Provider<ClientConfigRepository> clientConfigRepositoryProvider;
    private final Provider<PreferenceStore> preferencesProvider;

    public SyncWorkerFactory(Provider<PreferenceStore> provider, Provider<ClientConfigRepository> provider2) {
        this.preferencesProvider = provider;
        this.clientConfigRepositoryProvider = provider2;
    }

    public static SyncWorkerFactory create(Provider<PreferenceStore> provider, Provider<ClientConfigRepository> provider2) {
        return new SyncWorkerFactory(provider, provider2);
    }

    public static SyncDelayCalculator newSyncDelayCalculator(PreferenceStore preferenceStore, ClientConfigRepository clientConfigRepository) {
        return new SyncDelayCalculator(preferenceStore, clientConfigRepository);
    }

    @Override
    public SyncDelayCalculator get() {
        return newSyncDelayCalculator(this.preferencesProvider.get(), this.clientConfigRepositoryProvider.get());
    }
}
