/*
 * Supplies a ConsentInfoUpdater by taking the UmpConsentManager from the given provider and
 * passing it to ConsentModule.INSTANCE.provideRefresher.
 */
package com.qualeren.sdk.ump.di;

import com.qualeren.sdk.ump.ConsentInfoUpdater;

import com.qualeren.sdk.ump.internal.UmpConsentManager;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ConsentInfoUpdaterFactory implements Factory<ConsentInfoUpdater> {
  private final Provider<UmpConsentManager> settingsProvider;

  public ConsentInfoUpdaterFactory(Provider<UmpConsentManager> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ConsentInfoUpdater get() {
    return provideConsentInfoUpdater(settingsProvider.get());
  }

  public static ConsentInfoUpdaterFactory create(Provider<UmpConsentManager> settingsProvider) {
    return new ConsentInfoUpdaterFactory(settingsProvider);
  }

  public static ConsentInfoUpdater provideConsentInfoUpdater(UmpConsentManager settings) {
    // Each call reaches the module again; reuse comes only from the caller's wrapper, such as
    // DoubleCheck in ConsentComponentImpl. A null result throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ConsentModule.INSTANCE.provideRefresher(settings));
  }
}
