/*
 * Factory that builds an EventsDatabaseHolder from a DependencyProvider, either directly through
 * the static newInstance or through get().
 */
package com.qualeren.sdk.events.internal.data;

import javax.inject.Provider;

import com.qualeren.sdk.internal.commons.DependencyProvider;
import dagger.internal.Factory;

public final class EventMapperFactory implements Factory {
    private final Provider<DependencyProvider> dependencyProvider;

    public EventMapperFactory(Provider<DependencyProvider> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public com.qualeren.sdk.events.internal.data.EventsDatabaseHolder get() {
        // Resolves the provider on every call and constructs a new holder each time; nothing is
        // cached here.
        return newInstance(dependencyProvider.get());
    }

    public static EventMapperFactory create(Provider<DependencyProvider> dependencyProvider) {
        return new EventMapperFactory(dependencyProvider);
    }

    public static EventsDatabaseHolder newInstance(DependencyProvider dependencyProvider) {
        return new EventsDatabaseHolder(dependencyProvider);
    }
}
