package com.qualeren.sdk.di;

import s00.g0_2;

import com.qualeren.sdk.content.di.Factory;
import dagger.internal.Preconditions;

public final class VibesScopeFactory implements Factory {
	public static VibesScopeFactory create() {
		return VibesScopeFactory.Holder.getInstance();
	}

	public static g0_2 provideScope() {
		// Throws NullPointerException when ScopeProvider has no default scope, so null never
		// reaches the graph.
		return (g0_2) Preconditions.checkNotNullFromProvides(ScopeProvider.INSTANCE.getDefaultScope());
	}

	@Override
	public g0_2 get() {
		return provideScope();
	}

	/**
	 * The holder creates the single stateless factory on the first create() call.
	 */
	private static abstract class Holder {
		private static final VibesScopeFactory INSTANCE = new VibesScopeFactory();

		static VibesScopeFactory getInstance() {
			return VibesScopeFactory.Holder.INSTANCE;
		}
	}
}
