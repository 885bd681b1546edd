/*
 * Holds only a static helper that asks a SearchModule to build an ImpressionsTracker for a given
 * impressions object, rejecting a null result with NullPointerException.
 */
package com.qualeren.sdk.search.internal.di;

import com.qualeren.sdk.search.internal.impressions.DefaultMochaSearchWidgetImpressions;
import com.qualeren.sdk.search.internal.impressions.ImpressionsTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ImpressionTrackerFactory implements Factory {
  /**
   * Every call goes to the module again.
   */
  public static ImpressionsTracker provideImpressionTracker(SearchModule component,
      DefaultMochaSearchWidgetImpressions impressions) {
    return (ImpressionsTracker) Preconditions.checkNotNullFromProvides(component.provideImpressionsTracker(impressions));
  }
}
