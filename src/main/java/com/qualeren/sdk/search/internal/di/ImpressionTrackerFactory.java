package com.qualeren.sdk.search.internal.di;

import com.qualeren.sdk.search.internal.impressions.DefaultMochaSearchWidgetImpressions;
import com.qualeren.sdk.search.internal.impressions.ImpressionsTracker;

/**
 * Abstract and without get(). Callers pass the impressions object on each call to the static
 * method.
 */
public abstract class ImpressionTrackerFactory implements jv.d_2 {
  public static ImpressionsTracker provideImpressionTracker(SearchModule component,
      DefaultMochaSearchWidgetImpressions impressions) {
    return (ImpressionsTracker) jv.f_2.f(component.provideImpressionsTracker(impressions));
  }
}
