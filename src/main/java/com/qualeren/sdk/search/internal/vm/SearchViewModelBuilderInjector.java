/*
 * Static setters place an ImeRepository, a QaRepository, a QuickLinksRepository and a search
 * repository into a holder by direct field writes, with no null checks.
 */
package com.qualeren.sdk.search.internal.vm;

import com.qualeren.sdk.internal.repository.ime.ImeRepository;
import com.qualeren.sdk.internal.repository.qa.QaRepository;
import com.qualeren.sdk.internal.repository.quicklinks.QuickLinksRepository;

/**
 * Fills the fields of a SearchDependencies.SearchRepositories holder; each setter writes only its own
 * field, so calls may run in any order.
 */
public abstract class SearchViewModelBuilderInjector {
    public static void setImeRepository(SearchDependencies.SearchRepositories repositories, ImeRepository imeRepository) {
        repositories.imeRepository = imeRepository;
    }

    public static void setQaRepository(SearchDependencies.SearchRepositories repositories, QaRepository qaRepository) {
        repositories.qaRepository = qaRepository;
    }

    public static void setQuickLinksRepository(SearchDependencies.SearchRepositories repositories, QuickLinksRepository quickLinksRepository) {
        repositories.quickLinksRepository = quickLinksRepository;
    }

    /**
     * The parameter type is the SearchViewModel class from the repository.search package, not this
     * package's view model. It is written fully qualified because the simple name would resolve to
     * the same-package class.
     */
    public static void setSearchRepository(SearchDependencies.SearchRepositories repositories, com.qualeren.sdk.internal.repository.search.SearchViewModel searchRepository) {
        repositories.searchRepository = searchRepository;
    }
}
