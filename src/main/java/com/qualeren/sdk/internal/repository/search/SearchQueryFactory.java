/*
 * Builds LocalSearch objects for injection. Each wraps a SearchQueryParser taken from the held
 * provider at the moment get is called.
 */
package com.qualeren.sdk.internal.repository.search;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SearchQueryFactory implements Factory {
  private final Provider<SearchQueryParser> searchQueryAdapterProvider;

  public SearchQueryFactory(Provider<SearchQueryParser> searchQueryAdapterProvider) {
    this.searchQueryAdapterProvider = searchQueryAdapterProvider;
  }

  public static SearchQueryFactory create(
      Provider<SearchQueryParser> searchQueryAdapterProvider) {
    return new SearchQueryFactory(searchQueryAdapterProvider);
  }

  public static LocalSearch newInstance(SearchQueryParser searchQueryAdapter) {
    return new LocalSearch(searchQueryAdapter);
  }

  @Override
  public LocalSearch get() {
    // Returns a new LocalSearch on each call; whether the parser is shared is up to its provider.
    return newInstance(searchQueryAdapterProvider.get());
  }
}
