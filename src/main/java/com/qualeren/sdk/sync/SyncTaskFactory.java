/*
 * Stateless Dagger factory for SyncTaskFactory2. create returns the single factory instance from a
 * holder class initialized on first use, and get builds a new SyncTaskFactory2 each time.
 */
package com.qualeren.sdk.sync;

import dagger.internal.Factory;

public final class SyncTaskFactory implements Factory<SyncTaskFactory2> {

    private static final class InstanceHolder {
        private static final SyncTaskFactory INSTANCE = new SyncTaskFactory();

        private InstanceHolder() {
        }
    }

    public static SyncTaskFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SyncTaskFactory2 newSyncTaskFactory2() {
        return new SyncTaskFactory2();
    }

    @Override
    public SyncTaskFactory2 get() {
        return newSyncTaskFactory2();
    }
}
