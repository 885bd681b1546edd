/*
 * Dagger factory for SyncScheduler2. get() reads a SyncLog, a WorkScheduler and a
 * SyncDelayCalculator from its providers and builds a new scheduler from them through
 * newSyncScheduler2, with one instance per call.
 */
package com.qualeren.sdk.sync;

import com.qualeren.sdk.internal.framework.workers.WorkScheduler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncEnqueueFactory implements Factory<SyncScheduler2> {
    private final Provider<SyncDelayCalculator> syncDelayCalculatorProvider;
    private final Provider<SyncLog> syncLogProvider;
    private final Provider<WorkScheduler> workSchedulerProvider;

    /**
     * Arguments run log, work scheduler, delay calculator, the same order as newSyncScheduler2 and
     * get(). The fields are declared in another order, which has no effect.
     */
    public SyncEnqueueFactory(Provider<SyncLog> provider, Provider<WorkScheduler> provider2, Provider<SyncDelayCalculator> provider3) {
        this.syncLogProvider = provider;
        this.workSchedulerProvider = provider2;
        this.syncDelayCalculatorProvider = provider3;
    }

    public static SyncEnqueueFactory create(Provider<SyncLog> provider, Provider<WorkScheduler> provider2, Provider<SyncDelayCalculator> provider3) {
        return new SyncEnqueueFactory(provider, provider2, provider3);
    }

    public static SyncScheduler2 newSyncScheduler2(SyncLog syncLog, WorkScheduler workScheduler, SyncDelayCalculator syncDelayCalculator) {
        return new SyncScheduler2(syncLog, workScheduler, syncDelayCalculator);
    }

    @Override
    public SyncScheduler2 get() {
        return newSyncScheduler2(this.syncLogProvider.get(), this.workSchedulerProvider.get(), this.syncDelayCalculatorProvider.get());
    }
}
