/*
 * Provides the location tracker from RepositoryModule as a Dagger Factory: get() passes the stored
 * module to a static helper that calls it and throws NullPointerException on a null return.
 */
package com.qualeren.sdk.internal.di.module;

import com.qualeren.sdk.internal.repository.location.LocationTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationRepositoryProvider implements Factory {
  /**
   * The only state, set once in the constructor and final, so every get() asks the same module.
   */
  private final RepositoryModule module;

  public LocationRepositoryProvider(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public LocationTracker get() {
    return provideLocationRepository(module);
  }

  public static LocationRepositoryProvider create(RepositoryModule module) {
    return new LocationRepositoryProvider(module);
  }

  public static LocationTracker provideLocationRepository(RepositoryModule instance) {
    return (LocationTracker) Preconditions.checkNotNullFromProvides(instance.provideLocationRepository());
  }
}
