package analytics;

import android.content.Context;

import app.keyboard.utils.AppLog;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Datadog (a monitoring service; its Android SDK is not served and is not rebuilt) gets a plain
 * stand-in here: get() attaches a listener to the app's settings store that writes each analytics
 * event to the log, where Datadog would receive it. DatadogInitializer asks for it only when the
 * enable_datadog setting is true.
 */
public final class DatadogSettingsFactory implements Factory<SettingsStore.Listener> {
    private final Provider<SettingsStore> settingsProvider;
    private final Provider<Context> contextProvider;

    private DatadogSettingsFactory(Provider<SettingsStore> settingsProvider, Provider<Context> contextProvider) {
        this.settingsProvider = settingsProvider;
        this.contextProvider = contextProvider;
    }

    public static DatadogSettingsFactory create(Provider<SettingsStore> settingsProvider, Provider<Context> contextProvider) {
        return new DatadogSettingsFactory(settingsProvider, contextProvider);
    }

    @Override
    public SettingsStore.Listener get() {
        SettingsStore.Listener listener = new SettingsStore.Listener() {
            @Override
            public void onModeChanged(AnalyticsEvent event) {
                AppLog.log("Datadog event: " + event.getName());
            }

            @Override
            public void onStringChanged(String key, String value) {
                AppLog.log("Datadog property: " + key);
            }
        };
        settingsProvider.get().addListener(listener);
        return listener;
    }
}
