/*
 * Dagger factory for SyncCoordinator. get() reads each of eight providers once and passes the
 * values to newSyncCoordinator, so every call builds a new coordinator over whatever instances
 * those providers return. The static create and newSyncCoordinator let generated code make the
 * factory or a coordinator directly.
 */
package com.qualeren.sdk.sync;

import com.qualeren.sdk.internal.framework.data.LocaleTracker;
import com.qualeren.sdk.internal.framework.data.PreferenceStore;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider2;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncCoordinatorFactory implements Factory<SyncCoordinator> {
    /**
     * tableCleanerProvider is declared first but is the sixth constructor argument. Field order
     * has no effect; only the order used by get() and newSyncCoordinator matters.
     */
    private final Provider<TableCleaner> tableCleanerProvider;
    private final Provider<PreferenceStore> preferencesProvider;
    private final Provider<DatabaseProvider2> databaseProvider;
    private final Provider<LocaleTracker> localeTrackerProvider;
    private final Provider<SyncLog> syncLogProvider;
    private final Provider<SyncScheduler2> syncSchedulerProvider;
    private final Provider<SyncRefresher> syncRefresherProvider;
    private final Provider<SyncStatusTracker> syncStatusTrackerProvider;

    /**
     * Parameter order is preference store, database, locale tracker, log, scheduler, table
     * cleaner, refresher, status tracker. newSyncCoordinator and get() use the same order, and
     * since every type differs, a mismatched order fails to compile rather than swapping values.
     */
    public SyncCoordinatorFactory(Provider<PreferenceStore> provider, Provider<DatabaseProvider2> provider2, Provider<LocaleTracker> provider3, Provider<SyncLog> provider4, Provider<SyncScheduler2> provider5, Provider<TableCleaner> provider6, Provider<SyncRefresher> provider7, Provider<SyncStatusTracker> provider8) {
        this.preferencesProvider = provider;
        this.databaseProvider = provider2;
        this.localeTrackerProvider = provider3;
        this.syncLogProvider = provider4;
        this.syncSchedulerProvider = provider5;
        this.tableCleanerProvider = provider6;
        this.syncRefresherProvider = provider7;
        this.syncStatusTrackerProvider = provider8;
    }

    public static SyncCoordinatorFactory create(Provider<PreferenceStore> provider, Provider<DatabaseProvider2> provider2, Provider<LocaleTracker> provider3, Provider<SyncLog> provider4, Provider<SyncScheduler2> provider5, Provider<TableCleaner> provider6, Provider<SyncRefresher> provider7, Provider<SyncStatusTracker> provider8) {
        return new SyncCoordinatorFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    public static SyncCoordinator newSyncCoordinator(PreferenceStore preferenceStore, DatabaseProvider2 databaseProvider2, LocaleTracker localeTracker, SyncLog syncLog, SyncScheduler2 syncScheduler2, TableCleaner tableCleaner, SyncRefresher syncRefresher, SyncStatusTracker syncStatusTracker) {
        return new SyncCoordinator(preferenceStore, databaseProvider2, localeTracker, syncLog, syncScheduler2, tableCleaner, syncRefresher, syncStatusTracker);
    }

    @Override
    public SyncCoordinator get() {
        return newSyncCoordinator(this.preferencesProvider.get(), this.databaseProvider.get(), this.localeTrackerProvider.get(), this.syncLogProvider.get(), this.syncSchedulerProvider.get(), this.tableCleanerProvider.get(), this.syncRefresherProvider.get(), this.syncStatusTrackerProvider.get());
    }
}
