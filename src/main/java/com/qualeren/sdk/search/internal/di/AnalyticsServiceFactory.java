package com.qualeren.sdk.search.internal.di;

import app.abtest.AbTestVariant;

public final class AnalyticsServiceFactory implements jv.d_2 {
  private final SearchModule component;

  public AnalyticsServiceFactory(SearchModule component) {
    this.component = component;
  }

  public static AnalyticsServiceFactory create(SearchModule component) {
    return new AnalyticsServiceFactory(component);
  }

  /**
   * Despite the class name, this returns the module's AbTestVariant.
   */
  public static AbTestVariant provideService(SearchModule component) {
    return (AbTestVariant) jv.f_2.f(component.getTestVariant());
  }

  @Override
  public AbTestVariant get() {
    return provideService(component);
  }
}
