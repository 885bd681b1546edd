package com.qualeren.sdk.internal.framework.workers;

import android.content.Context;

import javax.inject.Provider;

import jv.d_2;

public final class WorkerFactory implements d_2 {
  private final Provider<Context> contextProvider;

  public WorkerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static WorkerFactory create(Provider<Context> contextProvider) {
    return new WorkerFactory(contextProvider);
  }

  /**
   * Builds a new WorkScheduler around the given context on every call.
   */
  public static WorkScheduler newInstance(Context context) {
    return new WorkScheduler(context);
  }

  @Override
  public WorkScheduler get() {
    return newInstance(contextProvider.get());
  }
}
