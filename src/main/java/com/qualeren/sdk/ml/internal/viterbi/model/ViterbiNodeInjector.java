/*
 * Sets a KeywordsLoader's moshi field to the given Moshi, replacing any earlier value.
 */
package com.qualeren.sdk.ml.internal.viterbi.model;

import com.squareup.moshi.Moshi;

public abstract class ViterbiNodeInjector {

  public static void injectValue(KeywordsLoader keywordsLoader, Moshi jsonAdapter) { (keywordsLoader).moshi = jsonAdapter; }
}
