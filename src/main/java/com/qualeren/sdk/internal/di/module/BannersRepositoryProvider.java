/*
 * Wraps RepositoryModule's banners method as a Dagger Factory; get() holds no cache, so repeated
 * calls reach the module each time, and the component adds sharing through DoubleCheck.
 */
package com.qualeren.sdk.internal.di.module;

import com.qualeren.sdk.internal.repository.banners.BannerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BannersRepositoryProvider implements Factory {
  private final RepositoryModule module;

  public BannersRepositoryProvider(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public BannerRepository get() {
    return provideBannersRepository(module);
  }

  public static BannersRepositoryProvider create(RepositoryModule module) {
    return new BannersRepositoryProvider(module);
  }

  /**
   * A null from the module raises NullPointerException here rather than reaching injected fields.
   */
  public static BannerRepository provideBannersRepository(RepositoryModule instance) {
    return (BannerRepository) Preconditions.checkNotNullFromProvides(instance.provideBannersRepository());
  }
}
