/*
 * Supplies a ProductRouter from a Navigation and an Analytics, reading both providers on each
 * get(). ProductRouter is the type FrameworkComponent.getSearchRoute returns.
 * AnalyticsRouteFactory and SettingsRouteFactory take the same two inputs but build BrandRouter
 * and QuickLinkRouter.
 */
package com.qualeren.sdk.internal.framework.route;

import com.qualeren.sdk.internal.framework.analytics.Analytics;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class SearchRouteFactory implements Factory {
    private final Provider<Navigation> routerProvider;

    private final Provider<Analytics> analyticsProvider;

    public SearchRouteFactory(Provider<Navigation> routerProvider,
                              Provider<Analytics> analyticsProvider) {
        this.routerProvider = routerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public ProductRouter get() {
        return createSearchRoute(routerProvider.get(), analyticsProvider.get());
    }

    public static SearchRouteFactory create(Provider<Navigation> routerProvider,
                                            Provider<Analytics> analyticsProvider) {
        return new SearchRouteFactory(routerProvider, analyticsProvider);
    }

    public static ProductRouter createSearchRoute(Navigation routerProvider,
                                                  Analytics analyticsProvider) {
        // A new ProductRouter is made on every call; this factory keeps no instance between calls.
        return new ProductRouter(routerProvider, analyticsProvider);
    }
}
