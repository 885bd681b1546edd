/*
 * Builds a UserRepository from a Context, a SettingsStore and a LocaleTracker. get() pulls each of
 * these from its provider in that order and passes them straight to the UserRepository
 * constructor. create() and the constructor only store the providers, so nothing is resolved until
 * get() runs.
 */
package com.qualeren.sdk.user;

import android.content.Context;

import analytics.SettingsStore;

import com.qualeren.sdk.internal.framework.data.LocaleTracker;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class UserManagerFactory implements Factory<UserRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<SettingsStore> preferencesProvider;

  // Despite its name, this supplies the LocaleTracker, the third constructor argument.
  private final Provider<LocaleTracker> dataStoreProvider;

  public UserManagerFactory(Provider<Context> contextProvider,
      Provider<SettingsStore> preferencesProvider, Provider<LocaleTracker> dataStoreProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public UserRepository get() {
    return provideUserManager(contextProvider.get(), preferencesProvider.get(), dataStoreProvider.get());
  }

  public static UserManagerFactory create(Provider<Context> contextProvider,
      Provider<SettingsStore> preferencesProvider, Provider<LocaleTracker> dataStoreProvider) {
    return new UserManagerFactory(contextProvider, preferencesProvider, dataStoreProvider);
  }

  public static UserRepository provideUserManager(Context context, SettingsStore preferences,
      LocaleTracker dataStore) {
    // No caching here: every call constructs a new UserRepository, so a shared instance needs a
    // scoped wrapper such as DoubleCheck around this factory.
    return new UserRepository(context, preferences, dataStore);
  }
}
