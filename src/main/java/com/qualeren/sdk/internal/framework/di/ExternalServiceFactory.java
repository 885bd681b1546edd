package com.qualeren.sdk.internal.framework.di;

import zw.a_2;

public final class ExternalServiceFactory implements jv.d_2 {
    private final NetworkModule module;

    public ExternalServiceFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public a_2 get() {
        return provideExternalService(module);
    }

    public static ExternalServiceFactory create(NetworkModule module) {
        return new ExternalServiceFactory(module);
    }

    /**
     * The a_2 here is zw.a_2, the type FrameworkComponent.getKeyStore returns. Every get() builds
     * it through provideFactory.
     */
    public static a_2 provideExternalService(NetworkModule instance) {
        return jv.f_2.f(instance.provideFactory());
    }
}
