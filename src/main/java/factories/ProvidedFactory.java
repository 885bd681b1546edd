/*
 * Dagger factory that builds a SettingsHandler around a SettingsStore; get() takes the store from
 * its provider on each call and constructs a new handler through newInstance.
 */
package factories;

import analytics.SettingsStore;

import javax.inject.Provider;

public final class ProvidedFactory implements dagger.internal.Factory {
  private final Provider<SettingsStore> settingsStoreProvider;

  public ProvidedFactory(Provider<SettingsStore> settingsStoreProvider) {
    this.settingsStoreProvider = settingsStoreProvider;
  }

  @Override
  public SettingsHandler get() {
    return newInstance(settingsStoreProvider.get());
  }

  public static ProvidedFactory create(Provider<SettingsStore> settingsStoreProvider) {
    return new ProvidedFactory(settingsStoreProvider);
  }

  public static SettingsHandler newInstance(SettingsStore settingsStore) {
    return new SettingsHandler(settingsStore);
  }
}
