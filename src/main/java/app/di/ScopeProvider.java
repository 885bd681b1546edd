package app.di;

import s00.z0_2;

public final class ScopeProvider {
	public static final ScopeProvider INSTANCE = new ScopeProvider();

	public final s00.g0_2 provideMainScope() {
		return z0_2.b();
	}

	public final s00.g0_2 provideIoScope() {
		return z0_2.c();
	}

	public final s00.k0_2 provideDefaultScope() {
		return s00.l0_2.b();
	}

	/**
	 * The private constructor keeps INSTANCE as the only instance.
	 */
	private ScopeProvider() {
	}
}
