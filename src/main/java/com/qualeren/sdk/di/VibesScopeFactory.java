/*
 * Supplies the IO coroutine dispatcher from ScopeProvider.INSTANCE. The factory holds no state, so
 * one shared instance from the lazily loaded holder class serves every caller.
 */
package com.qualeren.sdk.di;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VibesScopeFactory implements Factory {
	public static VibesScopeFactory create() {
		return VibesScopeFactory.Holder.getInstance();
	}

	public static CoroutineDispatcher provideIoDispatcher() {
		// A null dispatcher fails here with a NullPointerException.
		return (CoroutineDispatcher) Preconditions.checkNotNullFromProvides(ScopeProvider.INSTANCE.getIoDispatcher());
	}

	@Override
	public CoroutineDispatcher get() {
		return provideIoDispatcher();
	}

	private static abstract class Holder {
		private static final VibesScopeFactory INSTANCE = new VibesScopeFactory();

		static VibesScopeFactory getInstance() {
			return VibesScopeFactory.Holder.INSTANCE;
		}
	}
}
