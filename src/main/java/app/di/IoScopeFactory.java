package app.di;

public final class IoScopeFactory implements jv.d_2 {
	public static IoScopeFactory create() {
		return IoScopeFactoryHolder.instance();
	}

	/**
	 * Each call asks ScopeProvider again; the factory keeps no dispatcher.
	 */
	public static s00.g0_2 provideIoDispatcher() {
		return (s00.g0_2) jv.f_2.f(ScopeProvider.INSTANCE.provideIoScope());
	}

	@Override public s00.g0_2 get() {
		return provideIoDispatcher();
	}

	/**
	 * The holder class delays creating the shared factory until create() first runs.
	 */
	private abstract static class IoScopeFactoryHolder {
		private static final IoScopeFactory INSTANCE = new IoScopeFactory();

		static IoScopeFactory instance() {
			return INSTANCE;
		}
	}
}
