/*
 * Singleton with a private constructor that hands the coroutine main dispatcher, the IO dispatcher
 * and a main-bound scope to the factories.
 */
package app.di;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class ScopeProvider {
	public static final ScopeProvider INSTANCE = new ScopeProvider();

	public final CoroutineDispatcher provideMainScope() {
		return Dispatchers.getMain();
	}

	public final CoroutineDispatcher provideIoScope() {
		return Dispatchers.getIO();
	}

	/**
	 * MainScope() creates a new scope on each call, so each caller owns its scope's lifetime and
	 * must cancel it.
	 */
	public final CoroutineScope provideDefaultScope() {
		return CoroutineScopeKt.MainScope();
	}

	private ScopeProvider() {
	}
}
