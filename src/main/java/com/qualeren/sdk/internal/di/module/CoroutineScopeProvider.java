package com.qualeren.sdk.internal.di.module;

import jv.d_2;
import jv.f_2;

import s00.g0_2;

/**
 * Supplies the g0_2 value from the module. Every get() calls provideCoroutineScope again.
 */
public final class CoroutineScopeProvider implements d_2 {
  private final RepositoryModule module;

  public CoroutineScopeProvider(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public g0_2 get() {
    return provideCoroutineScope(module);
  }

  public static CoroutineScopeProvider create(RepositoryModule module) {
    return new CoroutineScopeProvider(module);
  }

  public static g0_2 provideCoroutineScope(RepositoryModule instance) {
    return (g0_2) f_2.f(instance.provideCoroutineScope());
  }
}
