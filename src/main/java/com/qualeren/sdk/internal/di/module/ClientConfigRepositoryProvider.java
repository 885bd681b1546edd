package com.qualeren.sdk.internal.di.module;

import com.qualeren.sdk.internal.repository.clientconfig.ClientConfigRepository;

import jv.d_2;
import jv.f_2;

/**
 * Stateless apart from the module. Each get() produces whatever the module's
 * provideClientConfigRepository returns at that moment.
 */
public final class ClientConfigRepositoryProvider implements d_2 {
  private final RepositoryModule module;

  public ClientConfigRepositoryProvider(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public ClientConfigRepository get() {
    return provideClientConfigRepository(module);
  }

  public static ClientConfigRepositoryProvider create(RepositoryModule module) {
    return new ClientConfigRepositoryProvider(module);
  }

  public static ClientConfigRepository provideClientConfigRepository(RepositoryModule instance) {
    return (ClientConfigRepository) f_2.f(instance.provideClientConfigRepository());
  }
}
