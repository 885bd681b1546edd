/*
 * Provider that builds a NimbusSdkInitializer from a Context supplied by another provider. Each
 * call to get builds a new initializer, so any sharing must come from whoever holds this factory.
 */
package com.qualeren.sdk.adverts;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AdvertsContextFactory implements Factory<NimbusSdkInitializer> {
    private final Provider contextProvider;

    public AdvertsContextFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AdvertsContextFactory create(Provider contextProvider) {
        return new AdvertsContextFactory(contextProvider);
    }

    /**
     * Static path that builds directly from a Context, bypassing the provider; get delegates here.
     */
    public static NimbusSdkInitializer newInstance(Context context) {
        return new NimbusSdkInitializer(context);
    }

    @Override // javax.inject.Provider
    public NimbusSdkInitializer get() {
        return newInstance((Context) this.contextProvider.get());
    }
}
