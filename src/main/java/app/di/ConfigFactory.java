/*
 * Fetches the Config from AppModule.Companion and throws a NullPointerException if it returns
 * null.
 */
package app.di;

import app.config.Config;

public abstract class ConfigFactory implements dagger.internal.Factory {
	public static Config provideConfig() {
		return (Config) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.Companion.provideConfig());
	}
}
