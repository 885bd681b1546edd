/*
 * Delivers the monetisation link resolver from RepositoryModule through Dagger's Factory contract,
 * with get() forwarding to a static helper that null-checks what the module returns.
 */
package com.qualeren.sdk.internal.di.module;

import com.qualeren.sdk.internal.repository.monetisation.LinkResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MonetisationRepositoryProvider implements Factory {
  private final RepositoryModule module;

  public MonetisationRepositoryProvider(RepositoryModule module) {
    this.module = module;
  }

  /**
   * Uncached: each call reaches the module again, so sharing depends on the caller wrapping this
   * factory.
   */
  @Override
  public LinkResolver get() {
    return provideMonetisationRepository(module);
  }

  public static MonetisationRepositoryProvider create(RepositoryModule module) {
    return new MonetisationRepositoryProvider(module);
  }

  public static LinkResolver provideMonetisationRepository(RepositoryModule instance) {
    return (LinkResolver) Preconditions.checkNotNullFromProvides(instance.provideMonetisationRepository());
  }
}
