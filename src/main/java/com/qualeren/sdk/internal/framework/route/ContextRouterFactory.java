/*
 * Supplies a PackageLauncher from a Context and an IntentRouter, reading both providers on each
 * get(). PackageLauncher is the second input to RouteHandlerFactory. It sits beside
 * DeepLinkHandler from ContextLauncherFactory, which takes the same two input types.
 */
package com.qualeren.sdk.internal.framework.route;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ContextRouterFactory implements Factory {
    private final Provider<Context> contextProvider;

    private final Provider<IntentRouter> intentRouterProvider;

    public ContextRouterFactory(Provider<Context> contextProvider,
                                Provider<IntentRouter> intentRouterProvider) {
        this.contextProvider = contextProvider;
        this.intentRouterProvider = intentRouterProvider;
    }

    @Override
    public PackageLauncher get() {
        return createRouter(contextProvider.get(), intentRouterProvider.get());
    }

    public static ContextRouterFactory create(Provider<Context> contextProvider,
                                              Provider<IntentRouter> intentRouterProvider) {
        return new ContextRouterFactory(contextProvider, intentRouterProvider);
    }

    public static PackageLauncher createRouter(Context contextProvider,
                                               IntentRouter intentRouterProvider) {
        // Each call builds a new PackageLauncher; no instance is kept here.
        return new PackageLauncher(contextProvider, intentRouterProvider);
    }
}
