/*
 * Supplies a BrandRouter built from a Navigation and an Analytics, both read from their providers
 * on each get(). Navigation is the type RouteHandlerFactory builds, and BrandRouter is the type
 * FrameworkComponent.getRouteComponent returns.
 */
package com.qualeren.sdk.internal.framework.route;

import com.qualeren.sdk.internal.framework.analytics.Analytics;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class AnalyticsRouteFactory implements Factory {
    private final Provider<Navigation> routerProvider;

    private final Provider<Analytics> analyticsProvider;

    public AnalyticsRouteFactory(Provider<Navigation> routerProvider,
                                 Provider<Analytics> analyticsProvider) {
        this.routerProvider = routerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public BrandRouter get() {
        return createAnalyticsRoute(routerProvider.get(), analyticsProvider.get());
    }

    public static AnalyticsRouteFactory create(Provider<Navigation> routerProvider,
                                               Provider<Analytics> analyticsProvider) {
        return new AnalyticsRouteFactory(routerProvider, analyticsProvider);
    }

    public static BrandRouter createAnalyticsRoute(Navigation routerProvider,
                                                   Analytics analyticsProvider) {
        // Returns a new BrandRouter on every call; any sharing depends on what the two arguments
        // are.
        return new BrandRouter(routerProvider, analyticsProvider);
    }
}
