/*
 * Produces SearchMetrics by calling the SearchModule's provideSearchImpressions with the
 * impressions object from impressionsProvider. Each get() reads the provider and calls the module
 * again. In the search component, both this factory and its impressions provider are
 * DoubleCheck-wrapped, so the metrics are built only once and from the shared impressions.
 */
package com.qualeren.sdk.search.internal.di;

import com.qualeren.sdk.search.SearchMetrics;
import com.qualeren.sdk.search.internal.impressions.DefaultMochaSearchWidgetImpressions;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchMetricsFactory implements Factory {
  private final SearchModule component;

  private final Provider impressionsProvider;

  public SearchMetricsFactory(SearchModule component, Provider impressionsProvider) {
    this.component = component;
    this.impressionsProvider = impressionsProvider;
  }

  public static SearchMetricsFactory create(SearchModule component,
      Provider impressionsProvider) {
    return new SearchMetricsFactory(component, impressionsProvider);
  }

  public static SearchMetrics provideMetrics(SearchModule component,
      DefaultMochaSearchWidgetImpressions impressions) {
    // If the module returns null, this throws NullPointerException.
    return (SearchMetrics) Preconditions.checkNotNullFromProvides(component.provideSearchImpressions(impressions));
  }

  @Override
  public SearchMetrics get() {
    return provideMetrics(component, (DefaultMochaSearchWidgetImpressions) impressionsProvider.get());
  }
}
