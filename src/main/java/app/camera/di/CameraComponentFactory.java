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
import session.AdClickedListener;
import session.DefaultsFactory;
import theme.ThemeRepository;

public abstract class CameraComponentFactory {
  public static CameraComponent.Factory factory() {
    return new FactoryImpl();
  }

  private static final class FactoryImpl implements CameraComponent.Factory {
    @Override
    public CameraComponent create(CameraModule cameraModule, Context context, SettingsStore settings,
        ThemeRepository environment, AdClickedListener callback) {
      // Every argument passes through jv.f_2.b before the component is constructed.
      jv.f_2.b(cameraModule);
      jv.f_2.b(context);
      jv.f_2.b(settings);
      jv.f_2.b(environment);
      jv.f_2.b(callback);
      return new CameraComponentImpl(cameraModule, context, settings, environment, callback);
    }
  }

  private static final class CameraComponentImpl implements CameraComponent {
    private jv.g_2 contextProvider;

    private jv.g_2 settingsProvider;

    private jv.g_2 previewProvider;

    private jv.g_2 sessionProvider;

    private jv.g_2 storageProvider;

    private jv.g_2 configProvider;

    private final CameraComponentImpl self = this;

    private final ThemeRepository environment;

    private final SettingsStore settings;

    /**
     * environment and settings are stored before initialize runs; injectMembers and createRecorder
     * read them later.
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
      // Order matters: storageProvider needs contextProvider, previewProvider needs
      // settingsProvider, and configProvider needs storage, preview and session providers, so each
      // is assigned before use.
      this.contextProvider = jv.e_2.a(context);
      this.storageProvider = StorageFactory.create(contextProvider);
      this.settingsProvider = jv.e_2.a(settings);
      this.previewProvider = ProvidedFactory.create(settingsProvider);
      this.sessionProvider = SessionProvider.create(cameraModule);
      // jv.c_2.d wraps the configuration factory; getConfiguration and inject both read through
      // this one provider.
      this.configProvider = jv.c_2.d(CameraConfigurationFactory.create(storageProvider, DefaultsFactory.create(), previewProvider, sessionProvider));
    }

    @Override
    public void inject(CameraHost target) {
      injectMembers(target);
    }

    @Override
    public CameraConfiguration getConfiguration() {
      return (CameraConfiguration) configProvider.get();
    }

    /**
     * Handler, scheduler and recorder are built fresh on every injection, while configuration and
     * theme come from shared sources.
     */
    private CameraHost injectMembers(CameraHost instance) {
      CameraHostInjector.injectConfiguration(instance, (CameraConfiguration) configProvider.get());
      CameraHostInjector.injectThemeRepository(instance, environment);
      CameraHostInjector.injectHandler(instance, createHandler());
      CameraHostInjector.injectScheduler(instance, new CameraScheduler());
      CameraHostInjector.injectRecorder(instance, createRecorder());
      return instance;
    }

    /**
     * The handler gets its own CameraScheduler, separate from the one injectScheduler passes to
     * the host.
     */
    private CameraHandler createHandler() {
      CameraHandler handler = new CameraHandler(new CameraScheduler());
      return handler;
    }

    private Recorder createRecorder() {
      return new Recorder(settings);
    }
  }
}
