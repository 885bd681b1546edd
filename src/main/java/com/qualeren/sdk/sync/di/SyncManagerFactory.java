/*
 * Supplies the SyncFlag by calling SyncModule.provideSyncConfig on each get(), rejecting a null
 * result; caching comes from the DoubleCheck wrapper the component adds.
 */
package com.qualeren.sdk.sync.di;

import com.qualeren.sdk.sync.SyncFlag;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SyncManagerFactory implements Factory {
    private final SyncModule module;

    public SyncManagerFactory(SyncModule module) {
        this.module = module;
    }

    public static SyncManagerFactory create(SyncModule module) {
        return new SyncManagerFactory(module);
    }

    /**
     * Shared by get() and any caller holding a module directly.
     */
    public static SyncFlag provideSyncManager(SyncModule instance) {
        return (SyncFlag) Preconditions.checkNotNullFromProvides(instance.provideSyncConfig());
    }

    @Override
    public SyncFlag get() {
        return provideSyncManager(module);
    }
}
