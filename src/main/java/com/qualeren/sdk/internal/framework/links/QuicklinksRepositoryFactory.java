/*
 * Supplies a new LinkFactory built around a PreferenceStore. get() reads the store provider once
 * per call and passes the result to the static createRepository.
 */
package com.qualeren.sdk.internal.framework.links;

import com.qualeren.sdk.internal.framework.data.PreferenceStore;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class QuicklinksRepositoryFactory implements Factory {
    private final Provider<PreferenceStore> dataProvider;

    public QuicklinksRepositoryFactory(Provider<PreferenceStore> dataProvider) {
        this.dataProvider = dataProvider;
    }

    @Override
    public LinkFactory get() {
        return createRepository(dataProvider.get());
    }

    public static QuicklinksRepositoryFactory create(Provider<PreferenceStore> dataProvider) {
        return new QuicklinksRepositoryFactory(dataProvider);
    }

    public static LinkFactory createRepository(PreferenceStore dataProvider) {
        // No instance is kept here, so each call returns a distinct LinkFactory even when the
        // store is shared.
        return new LinkFactory(dataProvider);
    }
}
