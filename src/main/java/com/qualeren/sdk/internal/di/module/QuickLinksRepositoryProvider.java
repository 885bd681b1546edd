/*
 * Makes RepositoryModule's quick-links method available as a Dagger Factory; get() hands the
 * module to a static helper that calls it and throws NullPointerException if it returns null.
 */
package com.qualeren.sdk.internal.di.module;

import com.qualeren.sdk.internal.repository.quicklinks.QuickLinksRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QuickLinksRepositoryProvider implements Factory {
  private final RepositoryModule module;

  public QuickLinksRepositoryProvider(RepositoryModule module) {
    this.module = module;
  }

  /**
   * Not cached here; the component caches the first result through DoubleCheck.
   */
  @Override
  public QuickLinksRepository get() {
    return provideQuickLinksRepository(module);
  }

  public static QuickLinksRepositoryProvider create(RepositoryModule module) {
    return new QuickLinksRepositoryProvider(module);
  }

  public static QuickLinksRepository provideQuickLinksRepository(RepositoryModule instance) {
    return (QuickLinksRepository) Preconditions.checkNotNullFromProvides(instance.provideQuickLinksRepository());
  }
}
