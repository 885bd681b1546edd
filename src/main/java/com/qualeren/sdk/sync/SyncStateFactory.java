package com.qualeren.sdk.sync;

import androidx.lifecycle.g0_2;
import com.qualeren.sdk.internal.framework.data.PreferenceStore;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider2;
import injection.ProviderFactory;
import javax.inject.Provider;

/**
 * New SyncStatusTracker per get(), built from preferences, database and a g0_2 instance.
 */
public final class SyncStateFactory implements ProviderFactory<SyncStatusTracker> {
    private final Provider<PreferenceStore> preferencesProvider;
    private final Provider<DatabaseProvider2> databaseProvider;
    private final Provider<g0_2> statusLiveDataProvider;

    public SyncStateFactory(Provider<PreferenceStore> provider, Provider<DatabaseProvider2> provider2, Provider<g0_2> provider3) {
        this.preferencesProvider = provider;
        this.databaseProvider = provider2;
        this.statusLiveDataProvider = provider3;
    }

    public static SyncStateFactory create(Provider<PreferenceStore> provider, Provider<DatabaseProvider2> provider2, Provider<g0_2> provider3) {
        return new SyncStateFactory(provider, provider2, provider3);
    }

    /**
     * Argument order is preferences, database, then the g0_2 value last.
     */
    public static SyncStatusTracker newSyncStatusTracker(PreferenceStore preferenceStore, DatabaseProvider2 databaseProvider2, g0_2 statusLiveData) {
        return new SyncStatusTracker(preferenceStore, databaseProvider2, statusLiveData);
    }

    @Override
    public SyncStatusTracker get() {
        // All three providers are read on every call.
        return newSyncStatusTracker(this.preferencesProvider.get(), this.databaseProvider.get(), this.statusLiveDataProvider.get());
    }
}
