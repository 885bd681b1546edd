package com.qualeren.sdk.ml.internal.mapmodel.model;

import com.squareup.moshi.Moshi;

public abstract class MapModelInjector {

  /**
   * Stores the Moshi argument in moshi, replacing any earlier value.
   */
  public static void injectValue(CategorisationMapFile categorisationMapFile, Moshi jsonAdapter) { (categorisationMapFile).moshi = jsonAdapter; }
}
