/*
 * Supplies the IntentRouter that the module's provideRouter makes from a Context, reading the
 * Context provider once per get(). ContextLauncherFactory, ContextRouterFactory and
 * RouteHandlerFactory each take a Provider of IntentRouter, so this output type fits all three.
 */
package com.qualeren.sdk.internal.framework.di;

import android.content.Context;

import com.qualeren.sdk.internal.framework.route.IntentRouter;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LauncherFactory implements Factory {
    private final NetworkModule module;

    private final Provider<Context> contextProvider;

    public LauncherFactory(NetworkModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public IntentRouter get() {
        return provideLauncher(module, contextProvider.get());
    }

    public static LauncherFactory create(NetworkModule module,
                                         Provider<Context> contextProvider) {
        return new LauncherFactory(module, contextProvider);
    }

    public static IntentRouter provideLauncher(NetworkModule instance, Context context) {
        // If provideRouter returns null, this throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideRouter(context));
    }
}
