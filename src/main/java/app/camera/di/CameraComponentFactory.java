/*
 * Implements CameraComponent. factory() hands out a FactoryImpl, whose create checks its inputs
 * and builds a CameraComponentImpl. The component wraps the context and the settings in instance
 * providers and chains them into storage, preview, session and configuration providers. The
 * memoized configuration serves getConfiguration and is also injected into a CameraHost, together
 * with a theme repository, a handler, a scheduler and a recorder.
 */
package app.camera.di;

import android.content.Context;

import analytics.SettingsStore;
import cameraconfig.CameraConfiguration;
import cameraconfig.CameraConfigurationFactory;
import cameraconfig.StorageFactory;
import camerahost.CameraHandler;
import camerahost.CameraHost;
import camerahost.CameraHostInjector;
import camerahost.CameraScheduler;
import factories.ProvidedFactory;
import factories.Recorder;
import ads.AdClickedListener;
import session.DefaultsFactory;
import theme.ThemeRepository;

public abstract class CameraComponentFactory {
  /**
   * Returns a new FactoryImpl on every call; the factory holds no state, so any instance behaves
   * the same.
   */
  public static CameraComponent.Factory factory() {
    return new FactoryImpl();
  }

  private static final class FactoryImpl implements CameraComponent.Factory {
    @Override
    public CameraComponent create(CameraModule cameraModule, Context context, SettingsStore settings,
        ThemeRepository environment, AdClickedListener callback) {
      // Every argument passes through Preconditions.checkNotNull before the component is constructed.
      dagger.internal.Preconditions.checkNotNull(cameraModule);
      dagger.internal.Preconditions.checkNotNull(context);
      dagger.internal.Preconditions.checkNotNull(settings);
      dagger.internal.Preconditions.checkNotNull(environment);
      dagger.internal.Preconditions.checkNotNull(callback);
      return new CameraComponentImpl(cameraModule, context, settings, environment, callback);
    }
  }

  private static final class CameraComponentImpl implements CameraComponent {
    private dagger.internal.Provider contextProvider;

    private dagger.internal.Provider settingsProvider;

    private dagger.internal.Provider previewProvider;

    private dagger.internal.Provider sessionProvider;

    private dagger.internal.Provider storageProvider;

    private dagger.internal.Provider configProvider;

    private final CameraComponentImpl self = this;

    private final ThemeRepository environment;

    private final SettingsStore settings;

    /**
     * Stores the theme repository and settings for later member injection, then builds the whole
     * provider graph once, so every provider is assigned before any get can run.
     */
    private CameraComponentImpl(CameraModule cameraModule, Context context, SettingsStore settings,
        ThemeRepository environment, AdClickedListener callback) {

      this.environment = environment;
      this.settings = settings;
      initialize(cameraModule, context, settings, environment, callback);
    }

    private void initialize(final CameraModule cameraModule, final Context context,
        final SettingsStore settings, final ThemeRepository environment,
        final AdClickedListener callback) {
      // Order matters: each create call receives the provider field's current value, so
      // contextProvider and settingsProvider must be assigned before StorageFactory and
      // ProvidedFactory read them; reordering these lines would hand those factories null.
      this.contextProvider = dagger.internal.InstanceFactory.create(context);
      this.storageProvider = StorageFactory.create(contextProvider);
      this.settingsProvider = dagger.internal.InstanceFactory.create(settings);
      this.previewProvider = ProvidedFactory.create(settingsProvider);
      // The session provider asks the module again on every get and caches nothing itself.
      this.sessionProvider = SessionProvider.create(cameraModule);
      // DoubleCheck.provider wraps the configuration factory; getConfiguration and inject both read through
      // this one provider.
      this.configProvider = dagger.internal.DoubleCheck.provider(CameraConfigurationFactory.create(storageProvider, DefaultsFactory.create(), previewProvider, sessionProvider));
    }

    @Override
    public void inject(CameraHost target) {
      injectMembers(target);
    }

    @Override
    public CameraConfiguration getConfiguration() {
      // DoubleCheck keeps the instance created on the first get and returns it on every later
      // call, so repeated calls and injections share one configuration object.
      return (CameraConfiguration) configProvider.get();
    }

    /**
     * Fills the host in a fixed sequence: the cached configuration, the component's theme
     * repository, then a handler, scheduler and recorder newly built for this call; returns the
     * same instance it was given.
     */
    private CameraHost injectMembers(CameraHost instance) {
      CameraHostInjector.injectConfiguration(instance, (CameraConfiguration) configProvider.get());
      CameraHostInjector.injectThemeRepository(instance, environment);
      // The handler gets its own CameraScheduler, separate from the one injected on the next line.
      CameraHostInjector.injectHandler(instance, createHandler());
      CameraHostInjector.injectScheduler(instance, new CameraScheduler());
      CameraHostInjector.injectRecorder(instance, createRecorder());
      return instance;
    }

    private CameraHandler createHandler() {
      CameraHandler handler = new CameraHandler(new CameraScheduler());
      return handler;
    }

    private Recorder createRecorder() {
      // Builds a new Recorder for each injection from the settings store passed to create.
      return new Recorder(settings);
    }
  }
}
