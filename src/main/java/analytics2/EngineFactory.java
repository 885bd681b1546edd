/*
 * Wires a KeyboardAnalyticsListener from ten dependencies, each held as a Provider and resolved
 * only inside get. The static newInstance is the single place that calls the listener's
 * constructor, and get feeds it the current value of every provider. No result is stored, so each
 * get call builds a separate listener and triggers ten provider lookups. Any sharing of the
 * listener therefore depends on how the component scopes this binding.
 */
package analytics2;

import android.content.Context;
import android.os.Handler;

import analytics.SettingsStore;
import app.activation.OnboardingPreferences;
import app.keyboard.Editor;
import com.qualeren.sdk.search.SearchMetrics;
import theme.ThemeRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class EngineFactory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<SettingsStore> settingsStoreProvider;

  private final Provider<Editor> editorProvider;

  private final Provider<ThemeRepository> themeRepositoryProvider;

  private final Provider<Handler> handlerProvider;

  /**
   * Supplies the AnalyticsEventFactory passed sixth to the listener constructor.
   */
  private final Provider<AnalyticsEventFactory> sessionProvider;

  private final Provider<SearchMetrics> searchMetricsProvider;

  /**
   * Supplies the TypingSessionAnalytics passed eighth to the listener constructor.
   */
  private final Provider<TypingSessionAnalytics> timeSourceProvider;

  private final Provider<OnboardingPreferences> onboardingProvider;

  /**
   * Supplies the CryptoService passed last to the listener constructor.
   */
  private final Provider<CryptoService> cryptoServiceProvider;

  public EngineFactory(Provider<Context> contextProvider,
      Provider<SettingsStore> settingsStoreProvider, Provider<Editor> editorProvider,
      Provider<ThemeRepository> themeRepositoryProvider, Provider<Handler> handlerProvider,
      Provider<AnalyticsEventFactory> sessionProvider, Provider<SearchMetrics> searchMetricsProvider,
      Provider<TypingSessionAnalytics> timeSourceProvider, Provider<OnboardingPreferences> onboardingProvider,
      Provider<CryptoService> cryptoServiceProvider) {
    this.contextProvider = contextProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.editorProvider = editorProvider;
    this.themeRepositoryProvider = themeRepositoryProvider;
    this.handlerProvider = handlerProvider;
    this.sessionProvider = sessionProvider;
    this.searchMetricsProvider = searchMetricsProvider;
    this.timeSourceProvider = timeSourceProvider;
    this.onboardingProvider = onboardingProvider;
    this.cryptoServiceProvider = cryptoServiceProvider;
  }

  public static EngineFactory create(Provider<Context> contextProvider,
      Provider<SettingsStore> settingsStoreProvider, Provider<Editor> editorProvider,
      Provider<ThemeRepository> themeRepositoryProvider, Provider<Handler> handlerProvider,
      Provider<AnalyticsEventFactory> sessionProvider, Provider<SearchMetrics> searchMetricsProvider,
      Provider<TypingSessionAnalytics> timeSourceProvider, Provider<OnboardingPreferences> onboardingProvider,
      Provider<CryptoService> cryptoServiceProvider) {
    return new EngineFactory(contextProvider, settingsStoreProvider, editorProvider, themeRepositoryProvider, handlerProvider, sessionProvider, searchMetricsProvider, timeSourceProvider, onboardingProvider, cryptoServiceProvider);
  }

  /**
   * All ten parameter types differ, so a swapped argument in a call to newInstance fails to
   * compile instead of silently miswiring the listener.
   */
  public static KeyboardAnalyticsListener newInstance(Context context, SettingsStore settingsStore,
      Editor editor, ThemeRepository themeRepository, Handler handler, AnalyticsEventFactory session,
      SearchMetrics searchMetrics, TypingSessionAnalytics timeSource, OnboardingPreferences onboarding,
      CryptoService cryptoService) {
    return new KeyboardAnalyticsListener(context, settingsStore, editor, themeRepository, handler, session, searchMetrics, timeSource, onboarding, cryptoService);
  }

  @Override
  public KeyboardAnalyticsListener get() {
    // Arguments are evaluated left to right, so the Context provider runs first and the
    // CryptoService provider last; an exception from any provider stops construction before later
    // providers are asked.
    return newInstance(contextProvider.get(), settingsStoreProvider.get(), editorProvider.get(), themeRepositoryProvider.get(), handlerProvider.get(), sessionProvider.get(), searchMetricsProvider.get(), timeSourceProvider.get(), onboardingProvider.get(), cryptoServiceProvider.get());
  }
}
