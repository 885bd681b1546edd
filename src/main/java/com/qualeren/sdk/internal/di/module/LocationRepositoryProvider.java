package com.qualeren.sdk.internal.di.module;

import com.qualeren.sdk.internal.repository.location.LocationRepository;

import jv.d_2;
import jv.f_2;

/**
 * Stores only the module. Each get() calls provideLocationRepository again, and nothing built is
 * kept between calls.
 */
public final class LocationRepositoryProvider implements d_2 {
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
    return (LocationRepository) f_2.f(instance.provideLocationRepository());
  }
}
