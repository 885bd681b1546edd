/*
 * Wraps the module's search method as a Dagger Factory returning SearchViewModel, delegating get()
 * to a static helper that null-checks the module's result.
 */
package com.qualeren.sdk.internal.di.module;

import com.qualeren.sdk.internal.repository.search.SearchViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchRepositoryProvider implements Factory {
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

  /**
   * The module's result is cast to SearchViewModel after the null check, so callers get it typed
   * for the injector setters.
   */
  public static SearchViewModel provideSearchRepository(RepositoryModule instance) {
    return (SearchViewModel) Preconditions.checkNotNullFromProvides(instance.provideSearchRepository());
  }
}
