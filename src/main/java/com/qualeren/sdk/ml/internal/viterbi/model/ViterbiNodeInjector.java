package com.qualeren.sdk.ml.internal.viterbi.model;

import nt.t_2;

public abstract class ViterbiNodeInjector {

  /**
   * Writes KeywordsLoader.moshi directly, so that field must stay package-visible.
   */
  public static void injectValue(KeywordsLoader keywordsLoader, t_2 jsonAdapter) { (keywordsLoader).moshi = jsonAdapter; }
}
