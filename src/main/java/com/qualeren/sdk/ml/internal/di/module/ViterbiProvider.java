/*
 * Factory that supplies the ViterbiModel by calling MlModule.exposeTrendsModel on every get();
 * MainComponent's DoubleCheck wrapper keeps one instance.
 */
package com.qualeren.sdk.ml.internal.di.module;

import com.qualeren.sdk.ml.internal.viterbi.ViterbiModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViterbiProvider implements Factory<ViterbiModel> {
  private final MlModule module;

  public ViterbiProvider(MlModule module) {
    this.module = module;
  }

  @Override
  public ViterbiModel get() {
    return provideViterbi(module);
  }

  public static ViterbiProvider create(MlModule module) {
    return new ViterbiProvider(module);
  }

  public static ViterbiModel provideViterbi(MlModule instance) {
    // checkNotNullFromProvides throws NullPointerException if exposeTrendsModel returns null.
    return Preconditions.checkNotNullFromProvides(instance.exposeTrendsModel());
  }
}
