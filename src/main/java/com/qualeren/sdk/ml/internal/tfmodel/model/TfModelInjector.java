package com.qualeren.sdk.ml.internal.tfmodel.model;

import com.squareup.moshi.Moshi;

public abstract class TfModelInjector {

  /**
   * Stores the Moshi argument in the moshi field, replacing any earlier value.
   */
  public static void injectValue(CategoryClassifier categoryClassifier, Moshi jsonAdapter) { (categoryClassifier).moshi = jsonAdapter; }
}
