/*
 * Answers SyncType lookups by passing each one straight to a held SyncRefreshFactory, and packages
 * one such object for Dagger injection.
 */
package com.qualeren.sdk.sync.di;

import com.qualeren.sdk.internal.framework.data.SyncType;
import com.qualeren.sdk.sync.SyncRefHandler;
import com.qualeren.sdk.sync.SyncRefreshFactory;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DataSourceFactoryImpl implements DataSourceFactory {
    private final SyncRefreshFactory repository;

    DataSourceFactoryImpl(SyncRefreshFactory repository) {
        this.repository = repository;
    }

    /**
     * Builds one instance up front; the returned InstanceFactory hands that same instance to every
     * get() call.
     */
    public static Provider provideFactory(SyncRefreshFactory repository) {
        return InstanceFactory.create(new DataSourceFactoryImpl(repository));
    }

    @Override
    public SyncRefHandler create(SyncType syncType) {
        return repository.get(syncType);
    }
}
