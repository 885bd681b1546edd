/*
 * get() reads preferences, database and a MutableLiveData from three providers and passes them to
 * newSyncStatusTracker. The static create and newSyncStatusTracker let generated code make the
 * factory or a tracker directly.
 */
package com.qualeren.sdk.sync;

import androidx.lifecycle.MutableLiveData;
import com.qualeren.sdk.internal.framework.data.PreferenceStore;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider2;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * New SyncStatusTracker per get(), built from preferences, database and a MutableLiveData instance.
 */
public final class SyncStateFactory implements Factory<SyncStatusTracker> {
    private final Provider<PreferenceStore> preferencesProvider;
    private final Provider<DatabaseProvider2> databaseProvider;
    /**
     * The raw MutableLiveData from this provider is passed on as is. Trackers share one LiveData
     * only if this provider returns the same instance each time.
     */
    private final Provider<MutableLiveData> statusLiveDataProvider;

    public SyncStateFactory(Provider<PreferenceStore> provider, Provider<DatabaseProvider2> provider2, Provider<MutableLiveData> provider3) {
        this.preferencesProvider = provider;
        this.databaseProvider = provider2;
        this.statusLiveDataProvider = provider3;
    }

    public static SyncStateFactory create(Provider<PreferenceStore> provider, Provider<DatabaseProvider2> provider2, Provider<MutableLiveData> provider3) {
        return new SyncStateFactory(provider, provider2, provider3);
    }

    /**
     * Argument order is preferences, database, then the MutableLiveData value last.
     */
    public static SyncStatusTracker newSyncStatusTracker(PreferenceStore preferenceStore, DatabaseProvider2 databaseProvider2, MutableLiveData statusLiveData) {
        return new SyncStatusTracker(preferenceStore, databaseProvider2, statusLiveData);
    }

    @Override
    public SyncStatusTracker get() {
        // Providers are read in argument order; an exception in any of them ends the call before a
        // tracker exists.
        return newSyncStatusTracker(this.preferencesProvider.get(), this.databaseProvider.get(), this.statusLiveDataProvider.get());
    }
}
