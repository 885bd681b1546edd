/*
 * Writes a SearchViewModel and a ThumbnailHelper into a ProductViewHolder's viewModel and helper
 * fields. The two setters are independent and may run in either order.
 */
package com.qualeren.sdk.search.internal.viewholder;

import com.qualeren.sdk.search.internal.vm.SearchViewModel;

public abstract class SearchItemInjector {
    public static void setViewModel(ProductViewHolder productViewHolder, SearchViewModel searchViewModel) {
        productViewHolder.viewModel = searchViewModel;
    }

    public static void setThumbnailHelper(ProductViewHolder productViewHolder, ThumbnailHelper thumbnailHelper) {
        productViewHolder.helper = thumbnailHelper;
    }
}
