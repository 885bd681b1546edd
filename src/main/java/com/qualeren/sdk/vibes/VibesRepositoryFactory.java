/*
 * Builds a VibeRepository from a DatabaseProvider2, a Moshi instance and a CoroutineDispatcher.
 * get() pulls each of these from its provider in that order and passes them straight to the
 * VibeRepository constructor. create() and the constructor only store the providers, so nothing is
 * resolved until get() runs.
 */
package com.qualeren.sdk.vibes;

import com.qualeren.sdk.internal.framework.database.DatabaseProvider2;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.squareup.moshi.Moshi;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class VibesRepositoryFactory implements Factory<VibeRepository> {
  private final Provider<DatabaseProvider2> databaseProvider;

  // Despite its name, this supplies the Moshi instance, the second constructor argument.
  private final Provider<Moshi> apiProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public VibesRepositoryFactory(Provider<DatabaseProvider2> databaseProvider,
      Provider<Moshi> apiProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.databaseProvider = databaseProvider;
    this.apiProvider = apiProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public VibeRepository get() {
    return provideVibesRepository(databaseProvider.get(), apiProvider.get(), dispatcherProvider.get());
  }

  public static VibesRepositoryFactory create(Provider<DatabaseProvider2> databaseProvider,
      Provider<Moshi> apiProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new VibesRepositoryFactory(databaseProvider, apiProvider, dispatcherProvider);
  }

  public static VibeRepository provideVibesRepository(DatabaseProvider2 databaseProvider,
      Moshi apiProvider, CoroutineDispatcher dispatcherProvider) {
    // No caching here: every call constructs a new VibeRepository, so sharing one instance needs a
    // scoped wrapper such as DoubleCheck around this factory.
    return new VibeRepository(databaseProvider, apiProvider, dispatcherProvider);
  }
}
