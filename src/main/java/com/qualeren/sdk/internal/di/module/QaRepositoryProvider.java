/*
 * Builds the QA repository from RepositoryModule and a Context supplied by a provider: get() reads
 * the context at that moment and hands both to a static helper that calls the module and rejects a
 * null result.
 */
package com.qualeren.sdk.internal.di.module;

import android.content.Context;

import com.qualeren.sdk.internal.repository.qa.QaRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QaRepositoryProvider implements Factory {
  private final RepositoryModule module;

  /**
   * get() dereferences this without a check, so it must be non-null; the component assigns its
   * context provider before creating this factory.
   */
  private final Provider<Context> contextProvider;

  public QaRepositoryProvider(RepositoryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public QaRepository get() {
    return provideQaRepository(module, contextProvider.get());
  }

  public static QaRepositoryProvider create(RepositoryModule module,
      Provider<Context> contextProvider) {
    return new QaRepositoryProvider(module, contextProvider);
  }

  public static QaRepository provideQaRepository(RepositoryModule instance, Context context) {
    return (QaRepository) Preconditions.checkNotNullFromProvides(instance.provideQaRepository(context));
  }
}
