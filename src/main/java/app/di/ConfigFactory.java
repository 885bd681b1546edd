package app.di;

import app.config.Config;

/**
 * Abstract, so the static provideConfig is the only way to use it.
 */
public abstract class ConfigFactory implements jv.d_2 {
	public static Config provideConfig() {
		return (Config) jv.f_2.f(AppModule.Companion.provideConfig());
	}
}
