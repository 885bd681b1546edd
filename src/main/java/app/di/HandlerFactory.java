/*
 * Supplies the Android Handler built by AppModule.Companion and fails with an exception on null.
 * create() always returns one shared factory.
 */
package app.di;

import android.os.Handler;

public final class HandlerFactory implements dagger.internal.Factory {
	public static HandlerFactory create() {
		return HandlerFactoryHolder.instance();
	}

	public static Handler provideHandler() {
		return (Handler) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.Companion.provideHandler());
	}

	@Override public Handler get() {
		return provideHandler();
	}

	/**
	 * JVM class initialisation builds INSTANCE once, on first use.
	 */
	private abstract static class HandlerFactoryHolder {
		private static final HandlerFactory INSTANCE = new HandlerFactory();

		static HandlerFactory instance() {
			return INSTANCE;
		}
	}
}
