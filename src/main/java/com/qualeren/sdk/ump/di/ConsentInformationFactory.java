/*
 * Supplies a ConsentInformation by taking the UmpConsentManager from the given provider and
 * passing it to ConsentModule.INSTANCE.provideObserver.
 */
package com.qualeren.sdk.ump.di;

import com.qualeren.sdk.ump.ConsentInformation;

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
public final class ConsentInformationFactory implements Factory<ConsentInformation> {
  private final Provider<UmpConsentManager> settingsProvider;

  public ConsentInformationFactory(Provider<UmpConsentManager> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ConsentInformation get() {
    return provideConsentInformation(settingsProvider.get());
  }

  public static ConsentInformationFactory create(Provider<UmpConsentManager> settingsProvider) {
    return new ConsentInformationFactory(settingsProvider);
  }

  public static ConsentInformation provideConsentInformation(UmpConsentManager settings) {
    // Each call reaches the module again; reuse comes only from the caller's wrapper, such as
    // DoubleCheck in ConsentComponentImpl. A null result throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ConsentModule.INSTANCE.provideObserver(settings));
  }
}
