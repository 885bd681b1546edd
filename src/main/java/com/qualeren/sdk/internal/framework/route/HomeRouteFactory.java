/*
 * Supplies a SearchEntryRouter built from a framework.data ClientConfigRepository and a
 * Navigation, each read from its provider on every get(). It takes the same inputs as
 * ConversationRouteFactory but builds a different router type.
 */
package com.qualeren.sdk.internal.framework.route;

import com.qualeren.sdk.internal.framework.data.ClientConfigRepository;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class HomeRouteFactory implements Factory {
    private final Provider<ClientConfigRepository> dataProvider;

    private final Provider<Navigation> routerProvider;

    public HomeRouteFactory(Provider<ClientConfigRepository> dataProvider,
                            Provider<Navigation> routerProvider) {
        this.dataProvider = dataProvider;
        this.routerProvider = routerProvider;
    }

    @Override
    public SearchEntryRouter get() {
        return createHomeRoute(dataProvider.get(), routerProvider.get());
    }

    public static HomeRouteFactory create(Provider<ClientConfigRepository> dataProvider,
                                          Provider<Navigation> routerProvider) {
        return new HomeRouteFactory(dataProvider, routerProvider);
    }

    public static SearchEntryRouter createHomeRoute(ClientConfigRepository dataProvider,
                                                    Navigation routerProvider) {
        // A new SearchEntryRouter is made on each call; nothing is stored between calls.
        return new SearchEntryRouter(dataProvider, routerProvider);
    }
}
