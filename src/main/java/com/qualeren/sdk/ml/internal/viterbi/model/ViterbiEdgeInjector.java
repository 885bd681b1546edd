package com.qualeren.sdk.ml.internal.viterbi.model;

import nt.t_2;

public abstract class ViterbiEdgeInjector {

  /**
   * Writes StateConfigurationLoader.moshi directly, so that field must stay package-visible.
   */
  public static void injectValue(StateConfigurationLoader stateConfigurationLoader, t_2 jsonAdapter) { (stateConfigurationLoader).moshi = jsonAdapter; }
}
