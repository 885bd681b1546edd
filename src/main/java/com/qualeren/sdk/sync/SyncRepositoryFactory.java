/*
 * Stateless Dagger factory for SyncLog. create returns one shared factory held by a holder class
 * that is initialized on first access, while get builds a new SyncLog on every call.
 */
package com.qualeren.sdk.sync;

import dagger.internal.Factory;

public final class SyncRepositoryFactory implements Factory<SyncLog> {

    private static final class InstanceHolder {
        private static final SyncRepositoryFactory INSTANCE = new SyncRepositoryFactory();

        private InstanceHolder() {
        }
    }

    public static SyncRepositoryFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SyncLog newSyncLog() {
        return new SyncLog();
    }

    @Override
    public SyncLog get() {
        return newSyncLog();
    }
}
