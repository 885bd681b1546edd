/*
 * Fetches an AbTestVariant from SearchModule.provideTestVariant on each get(). Any caching comes
 * from a wrapper, such as the DoubleCheck the search component puts around this factory.
 */
package com.qualeren.sdk.search.internal.di;

import app.abtest.AbTestVariant;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsServiceFactory implements Factory {
  private final SearchModule component;

  public AnalyticsServiceFactory(SearchModule component) {
    this.component = component;
  }

  public static AnalyticsServiceFactory create(SearchModule component) {
    return new AnalyticsServiceFactory(component);
  }

  public static AbTestVariant provideService(SearchModule component) {
    // If the module returns null, NullPointerException is thrown here.
    return (AbTestVariant) Preconditions.checkNotNullFromProvides(component.provideTestVariant());
  }

  @Override
  public AbTestVariant get() {
    return provideService(component);
  }
}
