/*
 * Supplies a DeepLinkHandler from a Context and an IntentRouter, reading each provider once per
 * get(). DeepLinkHandler is the first input RouteHandlerFactory needs to build a Navigation, so
 * this factory sits below the route factories that take a Navigation.
 */
package com.qualeren.sdk.internal.framework.route;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ContextLauncherFactory implements Factory {
    private final Provider<Context> contextProvider;

    private final Provider<IntentRouter> routerProvider;

    public ContextLauncherFactory(Provider<Context> contextProvider,
                                  Provider<IntentRouter> routerProvider) {
        this.contextProvider = contextProvider;
        this.routerProvider = routerProvider;
    }

    @Override
    public DeepLinkHandler get() {
        return createLauncher(contextProvider.get(), routerProvider.get());
    }

    public static ContextLauncherFactory create(Provider<Context> contextProvider,
                                                Provider<IntentRouter> routerProvider) {
        return new ContextLauncherFactory(contextProvider, routerProvider);
    }

    public static DeepLinkHandler createLauncher(Context contextProvider,
                                                 IntentRouter routerProvider) {
        // Arguments go in the order Context, then IntentRouter, as the constructor expects.
        return new DeepLinkHandler(contextProvider, routerProvider);
    }
}
