/*
 * Creates UmpConsentManager objects: each get() or createSettings() call returns a new instance.
 * create() always returns one shared factory, built lazily when the holder class is first loaded.
 */
package com.qualeren.sdk.ump.internal;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SettingsFactory implements Factory<UmpConsentManager> {
  @Override
  public UmpConsentManager get() {
    return createSettings();
  }

  public static SettingsFactory create() {
    return SingletonHolder.INSTANCE();
  }

  public static UmpConsentManager createSettings() {
    return new UmpConsentManager();
  }

  private static final class SingletonHolder {
    private static final SettingsFactory INSTANCE = new SettingsFactory();

    private static SettingsFactory INSTANCE() {
      return SingletonHolder.INSTANCE;
    }
  }
}
