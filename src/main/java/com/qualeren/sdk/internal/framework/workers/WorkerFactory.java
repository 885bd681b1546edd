/*
 * Produces WorkScheduler objects in the same way. Each get call fetches a Context from the held
 * provider and builds a new scheduler through the static newInstance, which callers can also use
 * directly.
 */
package com.qualeren.sdk.internal.framework.workers;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class WorkerFactory implements Factory {
  private final Provider<Context> contextProvider;

  public WorkerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static WorkerFactory create(Provider<Context> contextProvider) {
    return new WorkerFactory(contextProvider);
  }

  public static WorkScheduler newInstance(Context context) {
    return new WorkScheduler(context);
  }

  @Override
  public WorkScheduler get() {
    return newInstance(contextProvider.get());
  }
}
