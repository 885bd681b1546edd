/*
 * Supplies a Navigation from a DeepLinkHandler, a PackageLauncher and an IntentRouter, reading all
 * three providers on each get(). The first two are the types ContextLauncherFactory and
 * ContextRouterFactory build, and both of those take an IntentRouter too. Navigation is the input
 * that AnalyticsRouteFactory, SearchRouteFactory, SettingsRouteFactory, ConversationRouteFactory
 * and HomeRouteFactory all take.
 */
package com.qualeren.sdk.internal.framework.route;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class RouteHandlerFactory implements Factory {
    private final Provider<DeepLinkHandler> launcherProvider;

    private final Provider<PackageLauncher> routerProvider;

    private final Provider<IntentRouter> intentRouterProvider;

    public RouteHandlerFactory(Provider<DeepLinkHandler> launcherProvider,
                               Provider<PackageLauncher> routerProvider,
                               Provider<IntentRouter> intentRouterProvider) {
        this.launcherProvider = launcherProvider;
        this.routerProvider = routerProvider;
        this.intentRouterProvider = intentRouterProvider;
    }

    @Override
    public Navigation get() {
        // Providers are read in the order DeepLinkHandler, PackageLauncher, IntentRouter, matching
        // the constructor's parameter order.
        return createHandler(launcherProvider.get(), routerProvider.get(), intentRouterProvider.get());
    }

    public static RouteHandlerFactory create(Provider<DeepLinkHandler> launcherProvider,
                                             Provider<PackageLauncher> routerProvider,
                                             Provider<IntentRouter> intentRouterProvider) {
        return new RouteHandlerFactory(launcherProvider, routerProvider, intentRouterProvider);
    }

    public static Navigation createHandler(DeepLinkHandler launcherProvider,
                                           PackageLauncher routerProvider,
                                           IntentRouter intentRouterProvider) {
        return new Navigation(launcherProvider, routerProvider, intentRouterProvider);
    }
}
