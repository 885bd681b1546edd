/*
 * Supplies the module's MutableSharedFlow from provideEventBus. It needs no other input, so both
 * get() and the static provideBackend reduce to one module call.
 */
package com.qualeren.sdk.internal.framework.di;

import kotlinx.coroutines.flow.MutableSharedFlow;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BackendFactory implements Factory {
    private final NetworkModule module;

    public BackendFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public MutableSharedFlow get() {
        return provideBackend(module);
    }

    public static BackendFactory create(NetworkModule module) {
        return new BackendFactory(module);
    }

    public static MutableSharedFlow provideBackend(NetworkModule instance) {
        // A null from provideEventBus makes this throw NullPointerException rather than inject
        // null.
        return Preconditions.checkNotNullFromProvides(instance.provideEventBus());
    }
}
