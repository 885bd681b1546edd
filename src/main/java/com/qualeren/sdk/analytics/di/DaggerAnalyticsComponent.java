/*
 * Builds the analytics graph by hand. builder returns a stateless factory that null-checks the six
 * inputs and constructs AnalyticsComponentImpl. That class wraps each input in an InstanceFactory
 * and passes all six to AnalyticsSdkFactory, whose result is cached with DoubleCheck. The first
 * getSdk call therefore builds the MochaAnalyticsSdk, and later calls on the same component return
 * that same object.
 */
package com.qualeren.sdk.analytics.di;

import com.qualeren.sdk.analytics.AnalyticsSdkFactory;
import com.qualeren.sdk.analytics.MochaAnalyticsSdk;
import com.qualeren.sdk.internal.framework.route.BrandRouter;
import com.qualeren.sdk.internal.framework.route.PersonalisedSearchEvents;
import com.qualeren.sdk.internal.framework.route.ProductRouter;
import com.qualeren.sdk.internal.framework.route.QuickLinkRouter;
import com.qualeren.sdk.internal.framework.route.RecentSearchController;
import com.qualeren.sdk.internal.framework.route.SuggestionRouter;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class DaggerAnalyticsComponent {

    /**
     * Returns a new, stateless Builder each time; components created from it are independent of
     * one another.
     */
    public static AnalyticsComponent.Factory builder() {
        return new Builder();
    }

    /**
     * Holds one graph's providers. The SDK is shared only within a component instance, not across
     * components.
     */
    private static final class AnalyticsComponentImpl implements AnalyticsComponent {
        private Provider clientRouteProvider;
        private Provider configRouteProvider;
        private Provider eventRouteProvider;
        private Provider sdkProvider;
        private Provider senderRouteProvider;
        private Provider sessionRouteProvider;
        private final AnalyticsComponentImpl self;
        private Provider storeRouteProvider;

        /**
         * The cast is unchecked; sdkProvider only ever wraps AnalyticsSdkFactory, so it yields a
         * MochaAnalyticsSdk.
         */
        @Override // com.qualeren.sdk.analytics.di.AnalyticsComponent
        public MochaAnalyticsSdk getSdk() {
            return (MochaAnalyticsSdk) this.sdkProvider.get();
        }

        /**
         * Inputs reach here only through Builder.create, which has already rejected nulls.
         */
        private AnalyticsComponentImpl(RecentSearchController recentSearchController, BrandRouter brandRouter, ProductRouter productRouter, QuickLinkRouter quickLinkRouter, SuggestionRouter suggestionRouter, PersonalisedSearchEvents personalisedSearchEvents) {
            this.self = this;
            initialize(recentSearchController, brandRouter, productRouter, quickLinkRouter, suggestionRouter, personalisedSearchEvents);
        }

        /**
         * The six InstanceFactory providers must exist before AnalyticsSdkFactory.create runs,
         * because it keeps these references and reads them only when the SDK is first requested.
         */
        private void initialize(RecentSearchController recentSearchController, BrandRouter brandRouter, ProductRouter productRouter, QuickLinkRouter quickLinkRouter, SuggestionRouter suggestionRouter, PersonalisedSearchEvents personalisedSearchEvents) {
            // InstanceFactory returns the same object on every get, so the SDK receives exactly
            // the instances given to create.
            this.eventRouteProvider = InstanceFactory.create(recentSearchController);
            this.sessionRouteProvider = InstanceFactory.create(brandRouter);
            this.clientRouteProvider = InstanceFactory.create(productRouter);
            this.configRouteProvider = InstanceFactory.create(quickLinkRouter);
            this.storeRouteProvider = InstanceFactory.create(suggestionRouter);
            // Kept in a local and passed to the factory directly; the field holds the same
            // provider.
            Provider senderFactory = InstanceFactory.create(personalisedSearchEvents);
            this.senderRouteProvider = senderFactory;
            // The SDK instance is created once and shared by the component
            this.sdkProvider = DoubleCheck.provider(AnalyticsSdkFactory.create(this.eventRouteProvider, this.sessionRouteProvider, this.clientRouteProvider, this.configRouteProvider, this.storeRouteProvider, senderFactory));
        }
    }

    /**
     * Implementation of AnalyticsComponent.Factory returned by builder.
     */
    private static final class Builder implements AnalyticsComponent.Factory {
        @Override // com.qualeren.sdk.analytics.di.AnalyticsComponent.Factory
        public AnalyticsComponent create(RecentSearchController recentSearchController, BrandRouter brandRouter, ProductRouter productRouter, QuickLinkRouter quickLinkRouter, SuggestionRouter suggestionRouter, PersonalisedSearchEvents personalisedSearchEvents) {
            // The checks run in argument order, and the first null throws NullPointerException
            // before any component is built.
            Preconditions.checkNotNull(recentSearchController);
            Preconditions.checkNotNull(brandRouter);
            Preconditions.checkNotNull(productRouter);
            Preconditions.checkNotNull(quickLinkRouter);
            Preconditions.checkNotNull(suggestionRouter);
            Preconditions.checkNotNull(personalisedSearchEvents);
            return new AnalyticsComponentImpl(recentSearchController, brandRouter, productRouter, quickLinkRouter, suggestionRouter, personalisedSearchEvents);
        }
    }
}
