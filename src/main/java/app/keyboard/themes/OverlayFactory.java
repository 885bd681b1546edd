/*
 * Builds a BorderPresenter from a ThemeRepository and a SettingsStore, pulling both from their
 * providers on every get, so each call yields a new presenter with freshly requested dependencies.
 */
package app.keyboard.themes;

import javax.inject.Provider;

import analytics.SettingsStore;
import theme.ThemeRepository;

import dagger.internal.Factory;

public final class OverlayFactory implements Factory {
  private final Provider<ThemeRepository> themeRepositoryProvider;

  private final Provider<SettingsStore> settingsStoreProvider;

  public OverlayFactory(Provider<ThemeRepository> themeRepositoryProvider,
      Provider<SettingsStore> settingsStoreProvider) {
    this.themeRepositoryProvider = themeRepositoryProvider;
    this.settingsStoreProvider = settingsStoreProvider;
  }

  public static OverlayFactory create(Provider<ThemeRepository> themeRepositoryProvider,
      Provider<SettingsStore> settingsStoreProvider) {
    return new OverlayFactory(themeRepositoryProvider, settingsStoreProvider);
  }

  /**
   * Shared by get and by callers that already hold both objects; the repository comes first, as in
   * the BorderPresenter constructor call.
   */
  public static BorderPresenter newInstance(ThemeRepository themeRepository,
      SettingsStore settingsStore) {
    return new BorderPresenter(themeRepository, settingsStore);
  }

  @Override
  public BorderPresenter get() {
    return newInstance(themeRepositoryProvider.get(), settingsStoreProvider.get());
  }
}
