package app.di;

public final class MainScopeFactory implements jv.d_2 {
	public static MainScopeFactory create() {
		return MainScopeFactoryHolder.instance();
	}

	/**
	 * Each call asks ScopeProvider again; the factory keeps no dispatcher.
	 */
	public static s00.g0_2 provideMainDispatcher() {
		return (s00.g0_2) jv.f_2.f(ScopeProvider.INSTANCE.provideMainScope());
	}

	@Override public s00.g0_2 get() {
		return provideMainDispatcher();
	}

	/**
	 * The holder class delays creating the shared factory until create() first runs.
	 */
	private abstract static class MainScopeFactoryHolder {
		private static final MainScopeFactory INSTANCE = new MainScopeFactory();

		static MainScopeFactory instance() {
			return INSTANCE;
		}
	}
}
