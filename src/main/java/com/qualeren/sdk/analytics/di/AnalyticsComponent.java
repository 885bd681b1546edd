/*
 * Contract for the analytics dependency graph: a nested Factory takes the six route and event
 * objects, and the component exposes the built MochaAnalyticsSdk.
 */
package com.qualeren.sdk.analytics.di;

import com.qualeren.sdk.analytics.MochaAnalyticsSdk;
import com.qualeren.sdk.internal.framework.route.BrandRouter;
import com.qualeren.sdk.internal.framework.route.PersonalisedSearchEvents;
import com.qualeren.sdk.internal.framework.route.ProductRouter;
import com.qualeren.sdk.internal.framework.route.QuickLinkRouter;
import com.qualeren.sdk.internal.framework.route.RecentSearchController;
import com.qualeren.sdk.internal.framework.route.SuggestionRouter;

public interface AnalyticsComponent {

    public interface Factory {
        /**
         * Each argument becomes a binding used to build the SDK; the builder in
         * DaggerAnalyticsComponent rejects null for any of them.
         */
        AnalyticsComponent create(RecentSearchController recentSearchController, BrandRouter brandRouter, ProductRouter productRouter, QuickLinkRouter quickLinkRouter, SuggestionRouter suggestionRouter, PersonalisedSearchEvents personalisedSearchEvents);
    }

    /**
     * Returns the SDK built from the six objects given to create.
     */
    MochaAnalyticsSdk getSdk();
}
