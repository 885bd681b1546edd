/*
 * Supplies the module's PublishSubject. The factory holds only the module, and get() delegates to
 * the static provideExternalService, so callers without a factory instance use the same creation
 * path.
 */
package com.qualeren.sdk.internal.framework.di;

import io.reactivex.subjects.PublishSubject;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExternalServiceFactory implements Factory {
    private final NetworkModule module;

    public ExternalServiceFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public PublishSubject get() {
        return provideExternalService(module);
    }

    public static ExternalServiceFactory create(NetworkModule module) {
        return new ExternalServiceFactory(module);
    }

    /**
     * The PublishSubject here is PublishSubject, the type FrameworkComponent.getKeyStore returns. Every get() builds
     * it through provideFactory.
     */
    public static PublishSubject provideExternalService(NetworkModule instance) {
        // Throws NullPointerException if provideFactory returns null, so no null PublishSubject is
        // injected.
        return Preconditions.checkNotNullFromProvides(instance.provideFactory());
    }
}
