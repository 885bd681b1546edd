/*
 * Supplies a QuickLinkRouter from a Navigation and an Analytics, reading both providers on each
 * get(). QuickLinkRouter is the type FrameworkComponent.getFeatureRouter returns, and the
 * Navigation argument is the type RouteHandlerFactory builds.
 */
package com.qualeren.sdk.internal.framework.route;

import com.qualeren.sdk.internal.framework.analytics.Analytics;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class SettingsRouteFactory implements Factory {
    private final Provider<Navigation> routerProvider;

    private final Provider<Analytics> analyticsProvider;

    public SettingsRouteFactory(Provider<Navigation> routerProvider,
                                Provider<Analytics> analyticsProvider) {
        this.routerProvider = routerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public QuickLinkRouter get() {
        // Navigation is read first, then Analytics; if the Navigation provider throws, the
        // Analytics provider is never called.
        return createSettingsRoute(routerProvider.get(), analyticsProvider.get());
    }

    public static SettingsRouteFactory create(Provider<Navigation> routerProvider,
                                              Provider<Analytics> analyticsProvider) {
        return new SettingsRouteFactory(routerProvider, analyticsProvider);
    }

    public static QuickLinkRouter createSettingsRoute(Navigation routerProvider,
                                                      Analytics analyticsProvider) {
        // Each call yields a distinct QuickLinkRouter.
        return new QuickLinkRouter(routerProvider, analyticsProvider);
    }
}
