package com.qualeren.sdk.ml.internal.mapmodel.model;

import nt.t_2;

public abstract class MapModelInjector {

  /**
   * Stores the t_2 argument in categorisationMap, replacing any earlier value.
   */
  public static void injectValue(CategorisationMapFile categorisationMapFile, t_2 jsonAdapter) { (categorisationMapFile).categorisationMap = jsonAdapter; }
}
