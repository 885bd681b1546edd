/*
 * Writes a ThumbnailHelper and a SearchViewModel into a BrandViewHolder's helper and viewModel
 * fields. Each setter touches one field only, so call order does not matter.
 */
package com.qualeren.sdk.search.internal.viewholder;

import com.qualeren.sdk.search.internal.vm.SearchViewModel;

public abstract class SearchViewHolderInjector {
    public static void setThumbnailHelper(BrandViewHolder brandViewHolder, ThumbnailHelper thumbnailHelper) {
        brandViewHolder.helper = thumbnailHelper;
    }

    public static void setViewModel(BrandViewHolder brandViewHolder, SearchViewModel searchViewModel) {
        brandViewHolder.viewModel = searchViewModel;
    }
}
