/*
 * Turns the module's dispatcher method into a Dagger Factory; the static helper casts the module's
 * result to CoroutineDispatcher and fails with NullPointerException when it is null.
 */
package com.qualeren.sdk.internal.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Supplies the CoroutineDispatcher value from the module. Every get() calls provideCoroutineScope again.
 */
public final class CoroutineScopeProvider implements Factory {
  private final RepositoryModule module;

  public CoroutineScopeProvider(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideCoroutineScope(module);
  }

  public static CoroutineScopeProvider create(RepositoryModule module) {
    return new CoroutineScopeProvider(module);
  }

  /**
   * Takes the module directly and needs no factory instance; the component reaches it only through
   * get().
   */
  public static CoroutineDispatcher provideCoroutineScope(RepositoryModule instance) {
    return (CoroutineDispatcher) Preconditions.checkNotNullFromProvides(instance.provideCoroutineScope());
  }
}
