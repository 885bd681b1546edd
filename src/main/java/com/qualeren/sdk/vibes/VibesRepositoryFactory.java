package com.qualeren.sdk.vibes;

import com.qualeren.sdk.internal.framework.database.DatabaseProvider2;

import javax.inject.Provider;

import com.qualeren.sdk.user.Factory;

import nt.AnalyticsClient;

import s00.g0_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class VibesRepositoryFactory implements Factory<VibeRepository> {
  private final Provider<DatabaseProvider2> databaseProvider;

  private final Provider<AnalyticsClient> apiProvider;

  private final Provider<g0_2> dispatcherProvider;

  // Only stores the providers; nothing is resolved until get().
  public VibesRepositoryFactory(Provider<DatabaseProvider2> databaseProvider,
      Provider<AnalyticsClient> apiProvider, Provider<g0_2> dispatcherProvider) {
    this.databaseProvider = databaseProvider;
    this.apiProvider = apiProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public VibeRepository get() {
    // Resolves all three providers and builds a new VibeRepository on every call. Any
    // single-instance behaviour must come from wrapping this factory.
    return provideVibesRepository(databaseProvider.get(), apiProvider.get(), dispatcherProvider.get());
  }

  public static VibesRepositoryFactory create(Provider<DatabaseProvider2> databaseProvider,
      Provider<AnalyticsClient> apiProvider, Provider<g0_2> dispatcherProvider) {
    return new VibesRepositoryFactory(databaseProvider, apiProvider, dispatcherProvider);
  }

  // Static, so a repository can be built from already-resolved database, client and dispatcher
  // values.
  public static VibeRepository provideVibesRepository(DatabaseProvider2 databaseProvider,
      AnalyticsClient apiProvider, g0_2 dispatcherProvider) {
    return new VibeRepository(databaseProvider, apiProvider, dispatcherProvider);
  }
}
