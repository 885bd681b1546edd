/*
 * Builds a new VibesModule around the VibeRepository pulled from its provider on each get.
 * DaggerSdkComponent wraps this factory in DoubleCheck, so one component keeps a single instance.
 */
package com.qualeren.sdk.di;

import com.qualeren.sdk.vibes.VibeRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class VibesFactory implements Factory {
	private final Provider provider;

	public VibesFactory(Provider provider) {
		this.provider = provider;
	}

	public static VibesFactory create(Provider provider) {
		return new VibesFactory(provider);
	}

	public static VibesModule newInstance(VibeRepository vibeRepository) {
		return new VibesModule(vibeRepository);
	}

	@Override
	public VibesModule get() {
		return newInstance((VibeRepository) this.provider.get());
	}
}
