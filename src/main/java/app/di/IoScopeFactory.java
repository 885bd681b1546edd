/*
 * Supplies the coroutine IO dispatcher, from Dispatchers.getIO() via ScopeProvider, typed as a
 * CoroutineDispatcher. create() returns one shared factory instance.
 */
package app.di;

public final class IoScopeFactory implements dagger.internal.Factory {
	public static IoScopeFactory create() {
		return IoScopeFactoryHolder.instance();
	}

	public static kotlinx.coroutines.CoroutineDispatcher provideIoDispatcher() {
		// Work sent to this dispatcher runs on the coroutine library's thread pool for blocking
		// IO, which is shared across the process.
		return (kotlinx.coroutines.CoroutineDispatcher) dagger.internal.Preconditions.checkNotNullFromProvides(ScopeProvider.INSTANCE.provideIoScope());
	}

	@Override public kotlinx.coroutines.CoroutineDispatcher get() {
		return provideIoDispatcher();
	}

	private abstract static class IoScopeFactoryHolder {
		private static final IoScopeFactory INSTANCE = new IoScopeFactory();

		static IoScopeFactory instance() {
			return INSTANCE;
		}
	}
}
