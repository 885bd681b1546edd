/*
 * Assembles a ClientConfigRepository from three providers, each read anew on every get().
 * remoteProvider must supply a PreferenceStore, nameProvider a String and keyProvider a
 * LocaleTracker, in the constructor's argument order. newRepository builds the same object from
 * values the caller already has.
 */
package com.qualeren.sdk.internal.framework.data;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DataSourceFactory implements Factory {
    private final Provider remoteProvider;
    private final Provider nameProvider;
    private final Provider keyProvider;

    public DataSourceFactory(Provider remoteProvider, Provider nameProvider, Provider keyProvider) {
        this.remoteProvider = remoteProvider;
        this.nameProvider = nameProvider;
        this.keyProvider = keyProvider;
    }

    public static DataSourceFactory create(Provider remoteProvider, Provider nameProvider, Provider keyProvider) {
        return new DataSourceFactory(remoteProvider, nameProvider, keyProvider);
    }

    public static ClientConfigRepository newRepository(PreferenceStore store, String name, LocaleTracker localeTracker) {
        return new ClientConfigRepository(store, name, localeTracker);
    }

    @Override
    public ClientConfigRepository get() {
        // The casts decide what each provider must return; a mismatch throws ClassCastException
        // before any repository is built.
        return newRepository((PreferenceStore) this.remoteProvider.get(), (String) this.nameProvider.get(), (LocaleTracker) this.keyProvider.get());
    }
}
