/*
 * Factory that calls NetworkModule.provideCacheStore on every get() and keeps no copy;
 * ModelComponent wraps it in DoubleCheck so the worker shares one instance.
 */
package com.qualeren.sdk.ml.internal.di.module;

import com.qualeren.sdk.ml.internal.framework.cache.ModelDownloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheProvider implements Factory<ModelDownloader> {
  private final NetworkModule module;

  public CacheProvider(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ModelDownloader get() {
    return provideCache(module);
  }

  public static CacheProvider create(NetworkModule module) {
    return new CacheProvider(module);
  }

  public static ModelDownloader provideCache(NetworkModule instance) {
    // A null from provideCacheStore becomes a NullPointerException here, not a null field later.
    return Preconditions.checkNotNullFromProvides(instance.provideCacheStore());
  }
}
