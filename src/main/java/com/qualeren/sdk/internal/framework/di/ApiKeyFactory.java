/*
 * Supplies a String by calling the module's provideUserAgent with a Context. get() reads a fresh
 * Context from the provider on each call. The static provideApiKey does the same work without
 * needing a factory instance.
 */
package com.qualeren.sdk.internal.framework.di;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiKeyFactory implements Factory {
    private final NetworkModule module;

    private final Provider<Context> contextProvider;

    public ApiKeyFactory(NetworkModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public String get() {
        return provideApiKey(module, contextProvider.get());
    }

    public static ApiKeyFactory create(NetworkModule module, Provider<Context> contextProvider) {
        return new ApiKeyFactory(module, contextProvider);
    }

    public static String provideApiKey(NetworkModule instance, Context context) {
        // checkNotNullFromProvides throws NullPointerException when provideUserAgent returns null,
        // so no null String is handed out.
        return Preconditions.checkNotNullFromProvides(instance.provideUserAgent(context));
    }
}
