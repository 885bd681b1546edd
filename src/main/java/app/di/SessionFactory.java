/*
 * Builds a NetworkObserver from a Context and a Handler through AppModule.Companion.provideSession
 * and throws if the module returns null. The factory holds providers for both arguments and
 * resolves them again on every get().
 */
package app.di;

import android.content.Context;
import android.os.Handler;

import javax.inject.Provider;

import app.network.NetworkObserver;

public final class SessionFactory implements dagger.internal.Factory {
	private final Provider<Context> contextProvider;

	private final Provider<Handler> handlerProvider;

	public SessionFactory(Provider<Context> contextProvider,
			Provider<Handler> handlerProvider) {
		this.contextProvider = contextProvider;
		this.handlerProvider = handlerProvider;
	}

	public static SessionFactory create(Provider<Context> contextProvider,
			Provider<Handler> handlerProvider) {
		return new SessionFactory(contextProvider, handlerProvider);
	}

	public static NetworkObserver provideSession(Context context, Handler handler) {
		return (NetworkObserver) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.Companion.provideSession(context, handler));
	}

	@Override public NetworkObserver get() {
		// The Context is fetched before the Handler, because Java evaluates arguments left to
		// right.
		return provideSession(contextProvider.get(), handlerProvider.get());
	}
}
