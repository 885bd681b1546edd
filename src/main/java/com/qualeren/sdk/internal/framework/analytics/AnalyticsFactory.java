/*
 * Supplies Analytics objects to Dagger: each get() takes a DatabaseProvider2 from the injected
 * provider and builds a new Analytics around it. createStore does the same construction for a
 * caller that already holds the dependency.
 */
package com.qualeren.sdk.internal.framework.analytics;

import com.qualeren.sdk.internal.framework.database.DatabaseProvider2;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AnalyticsFactory implements Factory {
    private final Provider provider;

    public AnalyticsFactory(Provider provider) {
        this.provider = provider;
    }

    public static AnalyticsFactory create(Provider provider) {
        return new AnalyticsFactory(provider);
    }

    public static Analytics createStore(DatabaseProvider2 databaseProvider2) {
        return new Analytics(databaseProvider2);
    }

    // Factory
    @Override
    public Analytics get() {
        return createStore((DatabaseProvider2) this.provider.get());
    }
}
