/*
 * Writes a SearchViewModel into a CustomRecyclerView's viewModel field, replacing any earlier
 * value.
 */
package com.qualeren.sdk.search.internal;

import com.qualeren.sdk.search.internal.vm.SearchViewModel;

public abstract class CustomRecyclerViewInjector {

  public static void injectViewModel(CustomRecyclerView customRecyclerView, SearchViewModel viewModel) { (customRecyclerView).viewModel = viewModel; }
}
