/*
 * Builds a ConsentManager from three dependencies. get() pulls a ConsentForm, a ConsentInfoUpdater
 * and a ConsentInformation from their providers in that order and passes them to
 * ConsentModule.INSTANCE.provideConsentComponent. create() and the constructor only store the
 * providers, so nothing is resolved until get() runs.
 */
package com.qualeren.sdk.ump.di;

import com.qualeren.sdk.ump.ConsentForm;

import com.qualeren.sdk.ump.ConsentInfoUpdater;

import com.qualeren.sdk.ump.ConsentInformation;

import com.qualeren.sdk.ump.ConsentManager;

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
public final class ConsentManagerFactory implements Factory<ConsentManager> {
  private final Provider<ConsentForm> formProvider;

  private final Provider<ConsentInfoUpdater> infoUpdaterProvider;

  // Despite its name, this supplies the ConsentInformation argument.
  private final Provider<ConsentInformation> statusProvider;

  public ConsentManagerFactory(Provider<ConsentForm> formProvider,
      Provider<ConsentInfoUpdater> infoUpdaterProvider,
      Provider<ConsentInformation> statusProvider) {
    this.formProvider = formProvider;
    this.infoUpdaterProvider = infoUpdaterProvider;
    this.statusProvider = statusProvider;
  }

  @Override
  public ConsentManager get() {
    return provideConsentManager(formProvider.get(), infoUpdaterProvider.get(), statusProvider.get());
  }

  public static ConsentManagerFactory create(Provider<ConsentForm> formProvider,
      Provider<ConsentInfoUpdater> infoUpdaterProvider,
      Provider<ConsentInformation> statusProvider) {
    return new ConsentManagerFactory(formProvider, infoUpdaterProvider, statusProvider);
  }

  public static ConsentManager provideConsentManager(ConsentForm form,
      ConsentInfoUpdater infoUpdater, ConsentInformation status) {
    // A null result from the module throws NullPointerException here. Each call builds through the
    // module again, so a single shared manager depends on the caller wrapping this factory in
    // DoubleCheck, as ConsentComponentImpl does.
    return Preconditions.checkNotNullFromProvides(ConsentModule.INSTANCE.provideConsentComponent(form, infoUpdater, status));
  }
}
