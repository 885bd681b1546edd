/*
 * Supplies the IME repository from RepositoryModule through Dagger's Factory interface, delegating
 * get() to a static helper that null-checks the module's return value.
 */
package com.qualeren.sdk.internal.di.module;

import com.qualeren.sdk.internal.repository.ime.ImeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImeRepositoryProvider implements Factory {
  private final RepositoryModule module;

  public ImeRepositoryProvider(RepositoryModule module) {
    this.module = module;
  }

  /**
   * Calls the module every time; the single shared IME instance per component comes from the
   * DoubleCheck wrapper.
   */
  @Override
  public ImeRepository get() {
    return provideImeRepository(module);
  }

  public static ImeRepositoryProvider create(RepositoryModule module) {
    return new ImeRepositoryProvider(module);
  }

  public static ImeRepository provideImeRepository(RepositoryModule instance) {
    return (ImeRepository) Preconditions.checkNotNullFromProvides(instance.provideImeRepository());
  }
}
