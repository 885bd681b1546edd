/*
 * Supplies PropertiesInstaller instances built from a Context and a MochaSdkConfig, both read from
 * their providers on every get call, so nothing is cached here.
 */
package analytics2;

import android.content.Context;

import com.qualeren.sdk.MochaSdkConfig;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ConfigFactory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<MochaSdkConfig> configProvider;

  public ConfigFactory(Provider<Context> contextProvider, Provider<MochaSdkConfig> configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  public static ConfigFactory create(Provider<Context> contextProvider,
      Provider<MochaSdkConfig> configProvider) {
    return new ConfigFactory(contextProvider, configProvider);
  }

  public static PropertiesInstaller newInstance(Context context, MochaSdkConfig config) {
    return new PropertiesInstaller(context, config);
  }

  @Override
  public PropertiesInstaller get() {
    // The Context is fetched before the config, matching the order newInstance passes them to the
    // PropertiesInstaller constructor.
    return newInstance(contextProvider.get(), configProvider.get());
  }
}
