/*
 * Provider that builds a MochaAnalyticsSdk from six providers, one each for the
 * RecentSearchController, BrandRouter, ProductRouter, QuickLinkRouter, SuggestionRouter and
 * PersonalisedSearchEvents. get reads every provider on each call, casts the raw results and hands
 * them to newInstance, which calls the SDK constructor. Nothing is cached here: each get yields a
 * new SDK unless the caller wraps this factory, as DaggerAnalyticsComponent does with DoubleCheck.
 */
package com.qualeren.sdk.analytics;

import com.qualeren.sdk.internal.framework.route.BrandRouter;
import com.qualeren.sdk.internal.framework.route.PersonalisedSearchEvents;
import com.qualeren.sdk.internal.framework.route.ProductRouter;
import com.qualeren.sdk.internal.framework.route.QuickLinkRouter;
import com.qualeren.sdk.internal.framework.route.RecentSearchController;
import com.qualeren.sdk.internal.framework.route.SuggestionRouter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AnalyticsSdkFactory implements Factory<MochaAnalyticsSdk> {
    private final Provider clientRouteProvider;
    private final Provider configRouteProvider;
    private final Provider eventRouteProvider;
    private final Provider senderRouteProvider;
    private final Provider sessionRouteProvider;
    private final Provider storeRouteProvider;

    /**
     * Argument position decides the binding. In order, the providers must yield
     * RecentSearchController, BrandRouter, ProductRouter, QuickLinkRouter, SuggestionRouter and
     * PersonalisedSearchEvents, whatever the field names suggest.
     */
    public AnalyticsSdkFactory(Provider eventRouteProvider, Provider sessionRouteProvider, Provider clientRouteProvider, Provider configRouteProvider, Provider storeRouteProvider, Provider senderRouteProvider) {
        this.eventRouteProvider = eventRouteProvider;
        this.sessionRouteProvider = sessionRouteProvider;
        this.clientRouteProvider = clientRouteProvider;
        this.configRouteProvider = configRouteProvider;
        this.storeRouteProvider = storeRouteProvider;
        this.senderRouteProvider = senderRouteProvider;
    }

    public static AnalyticsSdkFactory create(Provider eventRouteProvider, Provider sessionRouteProvider, Provider clientRouteProvider, Provider configRouteProvider, Provider storeRouteProvider, Provider senderRouteProvider) {
        return new AnalyticsSdkFactory(eventRouteProvider, sessionRouteProvider, clientRouteProvider, configRouteProvider, storeRouteProvider, senderRouteProvider);
    }

    /**
     * Static path for building the SDK from ready objects; the arguments reach the constructor
     * unchanged and in the same order.
     */
    public static MochaAnalyticsSdk newInstance(RecentSearchController recentSearchController, BrandRouter brandRouter, ProductRouter productRouter, QuickLinkRouter quickLinkRouter, SuggestionRouter suggestionRouter, PersonalisedSearchEvents personalisedSearchEvents) {
        return new MochaAnalyticsSdk(recentSearchController, brandRouter, productRouter, quickLinkRouter, suggestionRouter, personalisedSearchEvents);
    }

    @Override // javax.inject.Provider
    public MochaAnalyticsSdk get() {
        return newInstance((RecentSearchController) this.eventRouteProvider.get(), (BrandRouter) this.sessionRouteProvider.get(), (ProductRouter) this.clientRouteProvider.get(), (QuickLinkRouter) this.configRouteProvider.get(), (SuggestionRouter) this.storeRouteProvider.get(), (PersonalisedSearchEvents) this.senderRouteProvider.get());
    }
}
