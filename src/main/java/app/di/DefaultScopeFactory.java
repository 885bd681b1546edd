package app.di;

public abstract class DefaultScopeFactory implements dagger.internal.Factory {
	/**
	 * Returns the CoroutineScope type, unlike the CoroutineDispatcher main and IO factories.
	 */
	public static kotlinx.coroutines.CoroutineScope provideDefaultDispatcher() {
		return (kotlinx.coroutines.CoroutineScope) dagger.internal.Preconditions.checkNotNullFromProvides(ScopeProvider.INSTANCE.provideDefaultScope());
	}
}
