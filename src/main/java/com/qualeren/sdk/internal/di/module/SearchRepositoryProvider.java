package com.qualeren.sdk.internal.di.module;

import com.qualeren.sdk.internal.repository.search.SearchViewModel;

import jv.d_2;
import jv.f_2;

/**
 * Returns a SearchViewModel despite the repository-style names. Each get() asks the module again.
 */
public final class SearchRepositoryProvider implements d_2 {
  private final RepositoryModule module;

  public SearchRepositoryProvider(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public SearchViewModel get() {
    return provideSearchRepository(module);
  }

  public static SearchRepositoryProvider create(RepositoryModule module) {
    return new SearchRepositoryProvider(module);
  }

  public static SearchViewModel provideSearchRepository(RepositoryModule instance) {
    return (SearchViewModel) f_2.f(instance.provideSearchRepository());
  }
}
