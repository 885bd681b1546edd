package app.di;

public abstract class DefaultScopeFactory implements jv.d_2 {
	/**
	 * Returns the k0_2 type, unlike the g0_2 main and IO factories.
	 */
	public static s00.k0_2 provideDefaultDispatcher() {
		return (s00.k0_2) jv.f_2.f(ScopeProvider.INSTANCE.provideDefaultScope());
	}
}
