/*
 * Factory that asks MlModule for its bandit engine on every get() and keeps no copy; MainComponent
 * wraps it in DoubleCheck to reuse one engine.
 */
package com.qualeren.sdk.ml.internal.di.module;

import com.qualeren.sdk.ml.internal.bandit.BanditEngine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BanditProvider implements Factory<BanditEngine> {
  private final MlModule module;

  public BanditProvider(MlModule module) {
    this.module = module;
  }

  @Override
  public BanditEngine get() {
    return provideBandit(module);
  }

  public static BanditProvider create(MlModule module) {
    return new BanditProvider(module);
  }

  public static BanditEngine provideBandit(MlModule instance) {
    // checkNotNullFromProvides turns a null from exposeBanditModel into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.exposeBanditModel());
  }
}
