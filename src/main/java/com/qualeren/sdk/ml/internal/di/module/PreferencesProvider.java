/*
 * Factory that reads VersionPreferences from NetworkModule.getPreferences on each get() and caches
 * nothing; ModelComponent wraps it in DoubleCheck to share one instance.
 */
package com.qualeren.sdk.ml.internal.di.module;

import com.qualeren.sdk.ml.internal.framework.preferences.VersionPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesProvider implements Factory<VersionPreferences> {
  private final NetworkModule module;

  public PreferencesProvider(NetworkModule module) {
    this.module = module;
  }

  @Override
  public VersionPreferences get() {
    return providePreferences(module);
  }

  public static PreferencesProvider create(NetworkModule module) {
    return new PreferencesProvider(module);
  }

  public static VersionPreferences providePreferences(NetworkModule instance) {
    // The module getter is called on every invocation, so any caching depends on the DoubleCheck
    // wrapper; a null throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getPreferences());
  }
}
