package com.qualeren.sdk.search.internal.vm;

import com.qualeren.sdk.internal.repository.ime.ImeRepository;
import com.qualeren.sdk.internal.repository.qa.QaRepository;
import com.qualeren.sdk.internal.repository.quicklinks.QuickLinksRepository;
import com.qualeren.sdk.internal.repository.search.SearchRepository;

/**
 * Fills the fields of a SearchDependencies.Repositories holder; each setter writes only its own
 * field, so calls may run in any order.
 */
public abstract class SearchViewModelBuilderInjector {
    public static void setImeRepository(SearchDependencies.Repositories repositories, ImeRepository imeRepository) {
        repositories.imeRepository = imeRepository;
    }

    public static void setQaRepository(SearchDependencies.Repositories repositories, QaRepository qaRepository) {
        repositories.qaRepository = qaRepository;
    }

    public static void setQuickLinksRepository(SearchDependencies.Repositories repositories, QuickLinksRepository quickLinksRepository) {
        repositories.quickLinksRepository = quickLinksRepository;
    }

    /**
     * Overwrites any repository already set; a null argument is stored as is.
     */
    public static void setSearchRepository(SearchDependencies.Repositories repositories, SearchRepository searchRepository) {
        repositories.searchRepository = searchRepository;
    }
}
