/*
 * Produces DefaultMochaSearchWidgetImpressions from a SearchModule, calling provideImpressions
 * afresh on each get(). The search component wraps this factory in DoubleCheck, so within one
 * component the widget, the metrics and the trackers share a single impressions object.
 */
package com.qualeren.sdk.search.internal.di;

import com.qualeren.sdk.search.internal.impressions.DefaultMochaSearchWidgetImpressions;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImpressionsFactory implements Factory {
  private final SearchModule component;

  public ImpressionsFactory(SearchModule component) {
    this.component = component;
  }

  public static ImpressionsFactory create(SearchModule component) {
    return new ImpressionsFactory(component);
  }

  public static DefaultMochaSearchWidgetImpressions provideImpressions(SearchModule component) {
    // If the module returns null, this throws NullPointerException.
    return (DefaultMochaSearchWidgetImpressions) Preconditions.checkNotNullFromProvides(component.provideImpressions());
  }

  @Override
  public DefaultMochaSearchWidgetImpressions get() {
    return provideImpressions(component);
  }
}
