/*
 * Factory that calls MlModule.exposeNextWordPredictionModel on every get() and caches nothing;
 * MainComponent wraps it in DoubleCheck so one predictor is reused across injections.
 */
package com.qualeren.sdk.ml.internal.di.module;

import com.qualeren.sdk.ml.internal.nextWordPrediction.NextWordPredictor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NextWordPredictionProvider implements Factory<NextWordPredictor> {
  private final MlModule module;

  public NextWordPredictionProvider(MlModule module) {
    this.module = module;
  }

  @Override
  public NextWordPredictor get() {
    return provideNextWordPrediction(module);
  }

  public static NextWordPredictionProvider create(MlModule module) {
    return new NextWordPredictionProvider(module);
  }

  public static NextWordPredictor provideNextWordPrediction(MlModule instance) {
    // Static so callers can obtain the model without a factory instance; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.exposeNextWordPredictionModel());
  }
}
