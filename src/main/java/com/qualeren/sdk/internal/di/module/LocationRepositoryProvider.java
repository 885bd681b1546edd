package com.qualeren.sdk.internal.di.module;

import com.qualeren.sdk.internal.repository.location.LocationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stores only the module. Each get() calls provideLocationRepository again, and nothing built is
 * kept between calls.
 */
public final class LocationRepositoryProvider implements Factory {
  private final RepositoryModule module;

  public LocationRepositoryProvider(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public LocationRepository get() {
    return provideLocationRepository(module);
  }

  public static LocationRepositoryProvider create(RepositoryModule module) {
    return new LocationRepositoryProvider(module);
  }

  public static LocationRepository provideLocationRepository(RepositoryModule instance) {
    return (LocationRepository) Preconditions.checkNotNullFromProvides(instance.provideLocationRepository());
  }
}
