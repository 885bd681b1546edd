/*
 * Supplies a ConsentForm by taking the UmpConsentManager from the given provider on each get() and
 * handing it to ConsentModule.INSTANCE.provideInitializer.
 */
package com.qualeren.sdk.ump.di;

import com.qualeren.sdk.ump.ConsentForm;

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
public final class ConsentFormFactory implements Factory<ConsentForm> {
  private final Provider<UmpConsentManager> settingsProvider;

  public ConsentFormFactory(Provider<UmpConsentManager> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ConsentForm get() {
    return provideConsentForm(settingsProvider.get());
  }

  public static ConsentFormFactory create(Provider<UmpConsentManager> settingsProvider) {
    return new ConsentFormFactory(settingsProvider);
  }

  public static ConsentForm provideConsentForm(UmpConsentManager settings) {
    // A null result from the module throws NullPointerException here instead of passing null on to
    // callers.
    return Preconditions.checkNotNullFromProvides(ConsentModule.INSTANCE.provideInitializer(settings));
  }
}
