/*
 * Dagger factory that builds a new SyncRefresher on each get() from a Context, a SyncLog and a
 * SyncScheduler2, each read once from its provider in that order.
 */
package com.qualeren.sdk.sync;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncJobFactory implements Factory<SyncRefresher> {
    private final Provider<Context> contextProvider;
    /**
     * repositoryProvider yields the SyncLog and schedulerProvider the SyncScheduler2; both are
     * passed unchanged to the SyncRefresher constructor.
     */
    private final Provider<SyncLog> repositoryProvider;
    private final Provider<SyncScheduler2> schedulerProvider;

    public SyncJobFactory(Provider<Context> provider, Provider<SyncLog> provider2, Provider<SyncScheduler2> provider3) {
        this.contextProvider = provider;
        this.repositoryProvider = provider2;
        this.schedulerProvider = provider3;
    }

    public static SyncJobFactory create(Provider<Context> provider, Provider<SyncLog> provider2, Provider<SyncScheduler2> provider3) {
        return new SyncJobFactory(provider, provider2, provider3);
    }

    public static SyncRefresher newSyncRefresher(Context context, SyncLog syncLog, SyncScheduler2 syncScheduler2) {
        return new SyncRefresher(context, syncLog, syncScheduler2);
    }

    @Override
    public SyncRefresher get() {
        return newSyncRefresher(this.contextProvider.get(), this.repositoryProvider.get(), this.schedulerProvider.get());
    }
}
