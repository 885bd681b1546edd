/*
 * Adapts RepositoryModule's adverts method to Dagger's Factory interface: get() calls the static
 * provide method, which calls the module each time and rejects a null result.
 */
package com.qualeren.sdk.internal.di.module;

import com.qualeren.sdk.internal.repository.adverts.AdvertsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdvertsRepositoryProvider implements Factory {
  private final RepositoryModule module;

  public AdvertsRepositoryProvider(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public AdvertsRepository get() {
    return provideAdvertsRepository(module);
  }

  public static AdvertsRepositoryProvider create(RepositoryModule module) {
    return new AdvertsRepositoryProvider(module);
  }

  /**
   * A null from the module raises NullPointerException here instead of reaching the injected
   * field.
   */
  public static AdvertsRepository provideAdvertsRepository(RepositoryModule instance) {
    return (AdvertsRepository) Preconditions.checkNotNullFromProvides(instance.provideAdvertsRepository());
  }
}
