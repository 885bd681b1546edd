/*
 * Supplies the SettingsStore by asking the stored SettingsModule on every get, with no caching of
 * its own.
 */
package com.qualeren.sdk.di;

import analytics.SettingsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsFactory implements Factory {
	private final SettingsModule module;

	public SettingsFactory(SettingsModule module) {
		this.module = module;
	}

	public static SettingsStore provideSettings(SettingsModule instance) {
		// Throws NullPointerException if the module yields null, so callers never receive a null
		// store.
		return Preconditions.checkNotNullFromProvides(instance.getSettings());
	}

	public static SettingsFactory create(SettingsModule module) {
		return new SettingsFactory(module);
	}

	@Override
	public SettingsStore get() {
		return provideSettings(this.module);
	}
}
