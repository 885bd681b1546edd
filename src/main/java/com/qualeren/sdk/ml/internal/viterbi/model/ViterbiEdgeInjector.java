/*
 * Sets a StateConfigurationLoader's moshi field to the given Moshi, overwriting whatever it held
 * before.
 */
package com.qualeren.sdk.ml.internal.viterbi.model;

import com.squareup.moshi.Moshi;

public abstract class ViterbiEdgeInjector {

  public static void injectValue(StateConfigurationLoader stateConfigurationLoader, Moshi jsonAdapter) { (stateConfigurationLoader).moshi = jsonAdapter; }
}
