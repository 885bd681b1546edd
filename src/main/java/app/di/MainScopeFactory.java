/*
 * Supplies Dispatchers.getMain() from ScopeProvider as a CoroutineDispatcher and throws if it is
 * null. create() hands back one lazily built factory.
 */
package app.di;

public final class MainScopeFactory implements dagger.internal.Factory {
	public static MainScopeFactory create() {
		return MainScopeFactoryHolder.instance();
	}

	public static kotlinx.coroutines.CoroutineDispatcher provideMainDispatcher() {
		// Work dispatched here runs on the platform's main UI thread, so it must not block.
		return (kotlinx.coroutines.CoroutineDispatcher) dagger.internal.Preconditions.checkNotNullFromProvides(ScopeProvider.INSTANCE.provideMainScope());
	}

	@Override public kotlinx.coroutines.CoroutineDispatcher get() {
		return provideMainDispatcher();
	}

	private abstract static class MainScopeFactoryHolder {
		private static final MainScopeFactory INSTANCE = new MainScopeFactory();

		static MainScopeFactory instance() {
			return INSTANCE;
		}
	}
}
