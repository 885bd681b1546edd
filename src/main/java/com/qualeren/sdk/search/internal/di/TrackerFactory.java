/*
 * Returns the SearchModule's SdkSettings on every get() without caching. The search component
 * feeds this factory, unwrapped, into the presenter factory, so the module is asked again whenever
 * a presenter is built.
 */
package com.qualeren.sdk.search.internal.di;

import settings.SdkSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackerFactory implements Factory {
  private final SearchModule component;

  public TrackerFactory(SearchModule component) {
    this.component = component;
  }

  public static TrackerFactory create(SearchModule component) {
    return new TrackerFactory(component);
  }

  public static SdkSettings provideTracker(SearchModule component) {
    // If the module returns null, this throws NullPointerException.
    return (SdkSettings) Preconditions.checkNotNullFromProvides(component.provideSdkSettings());
  }

  @Override
  public SdkSettings get() {
    return provideTracker(component);
  }
}
