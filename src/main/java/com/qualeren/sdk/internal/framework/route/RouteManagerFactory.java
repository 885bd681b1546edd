package com.qualeren.sdk.internal.framework.route;

import dagger.internal.Factory;

/**
 * Factory to provide RecentSearchController instances for dependency injection.
 * Uses the Bill Pugh Singleton Method for efficient, thread-safe lazy initialization.
 */
public final class RouteManagerFactory implements Factory {

    /**
     * One factory instance is shared, yet get() returns a new RecentSearchController on every
     * call.
     */
    public static RouteManagerFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    public static RecentSearchController createRouteManager() {
        return new RecentSearchController();
    }

    @Override
    public RecentSearchController get() {
        return createRouteManager();
    }

    private static abstract class SingletonHolder {
        private static final RouteManagerFactory instance = new RouteManagerFactory();

        static RouteManagerFactory getInstance() {
            return instance;
        }
    }
}
