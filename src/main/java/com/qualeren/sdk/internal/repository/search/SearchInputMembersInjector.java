/*
 * Writes the given EditorContextTracker into the imeContext field of a SearchViewModel.
 */
package com.qualeren.sdk.internal.repository.search;

import com.qualeren.sdk.internal.framework.ime.EditorContextTracker;

public abstract class SearchInputMembersInjector {
  public static void injectIme(SearchViewModel instance, EditorContextTracker imeContext) {
    instance.imeContext = imeContext;
  }
}
