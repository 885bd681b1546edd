/*
 * Builds BaseAnalytics objects for Dagger by holding one Provider per constructor argument and
 * resolving all six only when get is called. The constructor and create just store the providers.
 * newInstance is the static path that takes ready values and calls the BaseAnalytics constructor
 * in the same argument order. The factory keeps no built object, so each get yields a fresh
 * BaseAnalytics and asks every provider again.
 */
package analytics2;

import android.content.Context;
import android.os.Handler;

import analytics.LogAnalyticsListener;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ComponentFactory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<PropertiesInstaller> installerProvider;

  private final Provider<DefaultEventsSender> eventsSenderProvider;

  private final Provider<LifecycleObserver> observerProvider;

  private final Provider<LogAnalyticsListener> listenerProvider;

  private final Provider<Handler> handlerProvider;

  public ComponentFactory(Provider<Context> contextProvider,
      Provider<PropertiesInstaller> installerProvider,
      Provider<DefaultEventsSender> eventsSenderProvider,
      Provider<LifecycleObserver> observerProvider, Provider<LogAnalyticsListener> listenerProvider,
      Provider<Handler> handlerProvider) {
    this.contextProvider = contextProvider;
    this.installerProvider = installerProvider;
    this.eventsSenderProvider = eventsSenderProvider;
    this.observerProvider = observerProvider;
    this.listenerProvider = listenerProvider;
    this.handlerProvider = handlerProvider;
  }

  public static ComponentFactory create(Provider<Context> contextProvider,
      Provider<PropertiesInstaller> installerProvider,
      Provider<DefaultEventsSender> eventsSenderProvider,
      Provider<LifecycleObserver> observerProvider, Provider<LogAnalyticsListener> listenerProvider,
      Provider<Handler> handlerProvider) {
    return new ComponentFactory(contextProvider, installerProvider, eventsSenderProvider, observerProvider, listenerProvider, handlerProvider);
  }

  /**
   * Static so component code or tests can build a BaseAnalytics from values already in hand; the
   * argument order must match the BaseAnalytics constructor exactly.
   */
  public static BaseAnalytics newInstance(Context context, PropertiesInstaller installer,
      DefaultEventsSender eventsSender, LifecycleObserver observer, LogAnalyticsListener listener,
      Handler handler) {
    return new BaseAnalytics(context, installer, eventsSender, observer, listener, handler);
  }

  @Override
  public BaseAnalytics get() {
    // Providers are resolved left to right in constructor order; if one of them throws, no
    // BaseAnalytics is built and the exception reaches the caller.
    return newInstance(contextProvider.get(), installerProvider.get(), eventsSenderProvider.get(), observerProvider.get(), listenerProvider.get(), handlerProvider.get());
  }
}
