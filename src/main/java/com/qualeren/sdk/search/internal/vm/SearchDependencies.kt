/*
 * Gathers the search feature's repositories and routers behind one object by having two holder
 * classes fill themselves through Dagger member injection when they are constructed. The default
 * constructor arguments build both holders, so creating a SearchDependencies pulls from
 * SdkComponents.repositoryComponent and SdkComponents.frameworkComponent, which must already be
 * set up at that point. Each public property reads through to the matching holder field on every
 * access rather than keeping its own copy.
 */
package com.qualeren.sdk.search.internal.vm

import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.route.BrandRouter
import com.qualeren.sdk.internal.framework.route.PersonalisedSearchEvents
import com.qualeren.sdk.internal.framework.route.ProductRouter
import com.qualeren.sdk.internal.framework.route.QuickLinkRouter
import com.qualeren.sdk.internal.framework.route.RecentSearchController
import com.qualeren.sdk.internal.framework.route.SearchEntryRouter
import com.qualeren.sdk.internal.framework.route.SuggestionRouter
import com.qualeren.sdk.internal.repository.ime.ImeRepository
import com.qualeren.sdk.internal.repository.qa.QaRepository
import com.qualeren.sdk.internal.repository.quicklinks.QuickLinksRepository
import com.qualeren.sdk.internal.repository.search.SearchViewModel
import javax.inject.Inject

internal class SearchDependencies(
    private val dependencies: SearchRepositories = SearchRepositories(),
    private val framework: SearchRouters = SearchRouters()
) {

    /**
     * Because the holder fields are lateinit, reading any of these before the holder has been
     * injected throws UninitializedPropertyAccessException.
     */
    val searchRepository: SearchViewModel
        get() = dependencies.searchRepository
    val quickLinksRepository: QuickLinksRepository
        get() = dependencies.quickLinksRepository
    val qaRepository: QaRepository
        get() = dependencies.qaRepository
    val imeRepository: ImeRepository
        get() = dependencies.imeRepository

    val brandRouter: BrandRouter
        get() = framework.brandRouter
    val productRouter: ProductRouter
        get() = framework.productRouter
    val quickLinkRouter: QuickLinkRouter
        get() = framework.quickLinkRouter
    val suggestionRouter: SuggestionRouter
        get() = framework.suggestionRouter
    val analyticsRouter: RecentSearchController
        get() = framework.analyticsRouter
    val recentSearchRouter: SearchEntryRouter
        get() = framework.recentSearchRouter
    val personalisedSearchRouter: PersonalisedSearchEvents
        get() = framework.personalisedSearchRouter

    class SearchRepositories {
        @Inject lateinit var searchRepository: SearchViewModel
        @Inject lateinit var quickLinksRepository: QuickLinksRepository
        @Inject lateinit var qaRepository: QaRepository
        @Inject lateinit var imeRepository: ImeRepository

        init {
            // Injection runs in init, so the lateinit fields above are meant to be filled as soon
            // as the constructor returns, and the repository component must exist by then.
            SdkComponents.repositoryComponent.injectSearchViewModel(this)
        }
    }

    class SearchRouters {
        @Inject lateinit var brandRouter: BrandRouter
        @Inject lateinit var productRouter: ProductRouter
        @Inject lateinit var quickLinkRouter: QuickLinkRouter
        @Inject lateinit var suggestionRouter: SuggestionRouter
        @Inject lateinit var analyticsRouter: RecentSearchController
        @Inject lateinit var recentSearchRouter: SearchEntryRouter
        @Inject lateinit var personalisedSearchRouter: PersonalisedSearchEvents

        init {
            // Same pattern as SearchRepositories, but the fields are filled from the framework
            // component.
            SdkComponents.frameworkComponent.inject(this)
        }
    }
}
