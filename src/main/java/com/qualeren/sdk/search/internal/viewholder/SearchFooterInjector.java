/*
 * Sets the viewModel field of a SuggestionViewHolder to the given SearchViewModel by direct
 * assignment, keeping no state of its own.
 */
package com.qualeren.sdk.search.internal.viewholder;

import com.qualeren.sdk.search.internal.vm.SearchViewModel;

public abstract class SearchFooterInjector {
    public static void setViewModel(SuggestionViewHolder suggestionViewHolder, SearchViewModel searchViewModel) {
        suggestionViewHolder.viewModel = searchViewModel;
    }
}
