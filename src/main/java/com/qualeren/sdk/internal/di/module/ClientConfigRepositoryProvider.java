/*
 * Exposes the module's client-config method as a Dagger Factory whose get() forwards to a static
 * helper that null-checks the module's result.
 */
package com.qualeren.sdk.internal.di.module;

import com.qualeren.sdk.internal.repository.clientconfig.ClientConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientConfigRepositoryProvider implements Factory {
  private final RepositoryModule module;

  public ClientConfigRepositoryProvider(RepositoryModule module) {
    this.module = module;
  }

  /**
   * No caching happens here; the component's DoubleCheck wrapper makes this run once per
   * component.
   */
  @Override
  public ClientConfigRepository get() {
    return provideClientConfigRepository(module);
  }

  /**
   * Equivalent to the public constructor; the component builds this factory through this form.
   */
  public static ClientConfigRepositoryProvider create(RepositoryModule module) {
    return new ClientConfigRepositoryProvider(module);
  }

  public static ClientConfigRepository provideClientConfigRepository(RepositoryModule instance) {
    return (ClientConfigRepository) Preconditions.checkNotNullFromProvides(instance.provideClientConfigRepository());
  }
}
