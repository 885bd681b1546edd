package com.qualeren.sdk.internal.di.module;

import com.qualeren.sdk.internal.repository.monetisation.MonetisationRepository;

import jv.d_2;
import jv.f_2;

/**
 * Keeps only the module reference. Each get() calls provideMonetisationRepository again, so no
 * repository instance lives in this class.
 */
public final class MonetisationRepositoryProvider implements d_2 {
  private final RepositoryModule module;

  public MonetisationRepositoryProvider(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public MonetisationRepository get() {
    return provideMonetisationRepository(module);
  }

  public static MonetisationRepositoryProvider create(RepositoryModule module) {
    return new MonetisationRepositoryProvider(module);
  }

  public static MonetisationRepository provideMonetisationRepository(RepositoryModule instance) {
    return (MonetisationRepository) f_2.f(instance.provideMonetisationRepository());
  }
}
