/*
 * Builds SearchPresenter objects from four providers. get() pulls one value from each provider,
 * casts it to the expected type and hands the four values to newInstance, which calls the
 * presenter constructor. create() and the constructor do nothing but store the providers.
 */
package com.qualeren.sdk.search.internal;

import com.qualeren.sdk.search.internal.state.SearchStateBuilder;
import com.qualeren.sdk.search.internal.vm.SearchViewModel;
import javax.inject.Provider;
import app.network.NetworkObserver;
import settings.SdkSettings;
import dagger.internal.Factory;

public final class SearchControllerFactory implements Factory {
  /**
   * These Provider fields are raw, so a provider that supplies an unexpected type only shows up as
   * a ClassCastException inside get().
   */
  private final Provider viewModelProvider;

  private final Provider stateProvider;

  private final Provider settingsProvider;

  private final Provider resourceRepositoryProvider;

  public SearchControllerFactory(Provider viewModelProvider,
      Provider stateProvider, Provider settingsProvider, Provider resourceRepositoryProvider) {
    this.viewModelProvider = viewModelProvider;
    this.stateProvider = stateProvider;
    this.settingsProvider = settingsProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
  }

  public static SearchControllerFactory create(Provider viewModelProvider,
      Provider stateProvider, Provider settingsProvider, Provider resourceRepositoryProvider) {
    return new SearchControllerFactory(viewModelProvider, stateProvider, settingsProvider, resourceRepositoryProvider);
  }

  /**
   * Can be called without any providers, for example when the caller already holds all four
   * values.
   */
  public static SearchPresenter newInstance(SearchViewModel viewModel, SearchStateBuilder state,
      SdkSettings settings, NetworkObserver resourceRepository) {
    return new SearchPresenter(viewModel, state, settings, resourceRepository);
  }

  @Override
  public SearchPresenter get() {
    // The providers are read in constructor order on each call. Nothing is cached here, so any
    // caching depends on the providers passed in.
    return newInstance((SearchViewModel) viewModelProvider.get(), (SearchStateBuilder) stateProvider.get(), (SdkSettings) settingsProvider.get(), (NetworkObserver) resourceRepositoryProvider.get());
  }
}
