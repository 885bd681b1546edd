/*
 * Factory for the TensorFlowModel. On each get() it calls MlModule.exposeBrandsSuggesterModel and
 * keeps nothing, so MainComponent relies on DoubleCheck for a single instance.
 */
package com.qualeren.sdk.ml.internal.di.module;

import com.qualeren.sdk.ml.internal.tfmodel.TensorFlowModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TfModelProvider implements Factory<TensorFlowModel> {
  private final MlModule module;

  public TfModelProvider(MlModule module) {
    this.module = module;
  }

  @Override
  public TensorFlowModel get() {
    return provideTfModel(module);
  }

  public static TfModelProvider create(MlModule module) {
    return new TfModelProvider(module);
  }

  public static TensorFlowModel provideTfModel(MlModule instance) {
    // A null from exposeBrandsSuggesterModel is rejected here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.exposeBrandsSuggesterModel());
  }
}
