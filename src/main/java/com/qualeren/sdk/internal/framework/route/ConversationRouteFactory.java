/*
 * Supplies a SuggestionRouter from the framework.data ClientConfigRepository and a Navigation,
 * reading both providers per get(). SuggestionRouter is the type
 * FrameworkComponent.getNavigationRouter returns. HomeRouteFactory builds a SearchEntryRouter from
 * the same two input types.
 */
package com.qualeren.sdk.internal.framework.route;

import com.qualeren.sdk.internal.framework.data.ClientConfigRepository;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ConversationRouteFactory implements Factory {
    private final Provider<ClientConfigRepository> dataProvider;

    private final Provider<Navigation> routerProvider;

    public ConversationRouteFactory(Provider<ClientConfigRepository> dataProvider,
                                    Provider<Navigation> routerProvider) {
        this.dataProvider = dataProvider;
        this.routerProvider = routerProvider;
    }

    @Override
    public SuggestionRouter get() {
        // The config provider is read before the Navigation provider. With a Navigation from
        // RouteHandlerFactory, that second read also resolves a DeepLinkHandler, a PackageLauncher
        // and an IntentRouter.
        return createConversationRoute(dataProvider.get(), routerProvider.get());
    }

    public static ConversationRouteFactory create(Provider<ClientConfigRepository> dataProvider,
                                                  Provider<Navigation> routerProvider) {
        return new ConversationRouteFactory(dataProvider, routerProvider);
    }

    public static SuggestionRouter createConversationRoute(ClientConfigRepository dataProvider,
                                                           Navigation routerProvider) {
        return new SuggestionRouter(dataProvider, routerProvider);
    }
}
