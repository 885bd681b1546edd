/*
 * Static setters place seven routing objects into a SearchRouters holder by direct field writes.
 * Each setter writes one field and reads none, so calls may come in any order, and a repeated call
 * overwrites the earlier value.
 */
package com.qualeren.sdk.search.internal.vm;

import com.qualeren.sdk.internal.framework.route.BrandRouter;
import com.qualeren.sdk.internal.framework.route.PersonalisedSearchEvents;
import com.qualeren.sdk.internal.framework.route.ProductRouter;
import com.qualeren.sdk.internal.framework.route.QuickLinkRouter;
import com.qualeren.sdk.internal.framework.route.RecentSearchController;
import com.qualeren.sdk.internal.framework.route.SearchEntryRouter;
import com.qualeren.sdk.internal.framework.route.SuggestionRouter;

/**
 * Fills SearchDependencies.SearchRouters; for three setters the target field is named differently, as
 * noted below.
 */
public abstract class SearchViewModelInjector {
    public static void setBrandRouter(SearchDependencies.SearchRouters routers, BrandRouter brandRouter) {
        routers.brandRouter = brandRouter;
    }

    public static void setProductRouter(SearchDependencies.SearchRouters routers, ProductRouter productRouter) {
        routers.productRouter = productRouter;
    }

    public static void setQuickLinkRouter(SearchDependencies.SearchRouters routers, QuickLinkRouter quickLinkRouter) {
        routers.quickLinkRouter = quickLinkRouter;
    }

    public static void setSuggestionRouter(SearchDependencies.SearchRouters routers, SuggestionRouter suggestionRouter) {
        routers.suggestionRouter = suggestionRouter;
    }

    /**
     * The RecentSearchController is stored in analyticsRouter, so code that reads
     * recentSearchRouter will not see it.
     */
    public static void setRecentSearchController(SearchDependencies.SearchRouters routers, RecentSearchController recentSearchController) {
        routers.analyticsRouter = recentSearchController;
    }

    /**
     * The SearchEntryRouter is stored in recentSearchRouter, not in a field named after its own
     * type.
     */
    public static void setSearchEntryRouter(SearchDependencies.SearchRouters routers, SearchEntryRouter searchEntryRouter) {
        routers.recentSearchRouter = searchEntryRouter;
    }

    /**
     * PersonalisedSearchEvents is stored in personalisedSearchRouter.
     */
    public static void setPersonalisedSearchEvents(SearchDependencies.SearchRouters routers, PersonalisedSearchEvents personalisedSearchEvents) {
        routers.personalisedSearchRouter = personalisedSearchEvents;
    }
}
