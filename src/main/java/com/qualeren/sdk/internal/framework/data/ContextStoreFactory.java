/*
 * Builds LocaleTracker objects from two injected providers. contextProvider must yield a Context
 * and remoteProvider a PreferenceStore, and get() reads both anew on every call before handing
 * them to newStore. newStore is also the direct path for callers that already hold both values. A
 * provider yielding the wrong type throws ClassCastException at the cast.
 */
package com.qualeren.sdk.internal.framework.data;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ContextStoreFactory implements Factory {
    private final Provider contextProvider;
    private final Provider remoteProvider;

    public ContextStoreFactory(Provider contextProvider, Provider remoteProvider) {
        this.contextProvider = contextProvider;
        this.remoteProvider = remoteProvider;
    }

    public static ContextStoreFactory create(Provider contextProvider, Provider remoteProvider) {
        return new ContextStoreFactory(contextProvider, remoteProvider);
    }

    public static LocaleTracker newStore(Context context, PreferenceStore remoteStore) {
        return new LocaleTracker(context, remoteStore);
    }

    @Override
    public LocaleTracker get() {
        return newStore((Context) this.contextProvider.get(), (PreferenceStore) this.remoteProvider.get());
    }
}
