package com.qualeren.sdk.internal.framework.di;

import v00.u_2;

public final class BackendFactory implements jv.d_2 {
    private final NetworkModule module;

    public BackendFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public u_2 get() {
        return provideBackend(module);
    }

    public static BackendFactory create(NetworkModule module) {
        return new BackendFactory(module);
    }

    /**
     * This needs only the module, and each get() calls provideEventBus again.
     */
    public static u_2 provideBackend(NetworkModule instance) {
        return jv.f_2.f(instance.provideEventBus());
    }
}
