package com.qualeren.sdk.ml.internal.tfmodel.model;

import nt.t_2;

public abstract class TfModelInjector {

  /**
   * Stores the t_2 argument in the moshi field, replacing any earlier value.
   */
  public static void injectValue(CategoryClassifier categoryClassifier, t_2 jsonAdapter) { (categoryClassifier).moshi = jsonAdapter; }
}
