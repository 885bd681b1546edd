/*
 * Supplies CameraConfiguration instances to the dependency graph through Dagger's Factory
 * interface. create() wraps the four providers, get() reads each one and hands the values to
 * newInstance(), and newInstance() only calls the constructor, so a configuration can also be
 * built without providers.
 */
package cameraconfig;

import android.content.SharedPreferences;
import app.keyboard.utils.Optional;
import factories.SettingsHandler;
import javax.inject.Provider;
import session.CameraSession;

/**
 * Builds a CameraConfiguration from its storage, default session, settings handler and session,
 * each read from its provider on every get().
 */
public final class CameraConfigurationFactory implements dagger.internal.Factory<CameraConfiguration> {
  private final Provider<SharedPreferences> storageProvider;

  /**
   * This has the same type as sessionProvider, so swapping the two would still type-check. The
   * configuration takes the session's value first and falls back to this one only when that
   * Optional holds no data.
   */
  private final Provider<Optional<CameraSession>> defaultsProvider;

  private final Provider<SettingsHandler> settingsHandlerProvider;

  private final Provider<Optional<CameraSession>> sessionProvider;

  public CameraConfigurationFactory(Provider<SharedPreferences> storageProvider,
      Provider<Optional<CameraSession>> defaultsProvider,
      Provider<SettingsHandler> settingsHandlerProvider,
      Provider<Optional<CameraSession>> sessionProvider) {
    this.storageProvider = storageProvider;
    this.defaultsProvider = defaultsProvider;
    this.settingsHandlerProvider = settingsHandlerProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public CameraConfiguration get() {
    // Nothing is cached here: each call reads all four providers again and builds a new
    // configuration.
    return newInstance(storageProvider.get(), defaultsProvider.get(), settingsHandlerProvider.get(),
        sessionProvider.get());
  }

  public static CameraConfigurationFactory create(Provider<SharedPreferences> storageProvider,
      Provider<Optional<CameraSession>> defaultsProvider,
      Provider<SettingsHandler> settingsHandlerProvider,
      Provider<Optional<CameraSession>> sessionProvider) {
    return new CameraConfigurationFactory(storageProvider, defaultsProvider, settingsHandlerProvider,
        sessionProvider);
  }

  public static CameraConfiguration newInstance(SharedPreferences storage,
      Optional<CameraSession> defaults, SettingsHandler settingsHandler,
      Optional<CameraSession> session) {
    return new CameraConfiguration(storage, defaults, settingsHandler, session);
  }
}
