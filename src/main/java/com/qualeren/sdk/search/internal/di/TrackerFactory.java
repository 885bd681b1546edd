package com.qualeren.sdk.search.internal.di;

import settings.SdkSettings;

public final class TrackerFactory implements jv.d_2 {
  private final SearchModule component;

  public TrackerFactory(SearchModule component) {
    this.component = component;
  }

  public static TrackerFactory create(SearchModule component) {
    return new TrackerFactory(component);
  }

  /**
   * Despite the class name, this yields SdkSettings from provideSdkSettings.
   */
  public static SdkSettings provideTracker(SearchModule component) {
    return (SdkSettings) jv.f_2.f(component.provideSdkSettings());
  }

  @Override
  public SdkSettings get() {
    return provideTracker(component);
  }
}
