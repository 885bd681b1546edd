package app.di;

import app.activation.ActivationExtensions;

public final class LoggerFactory implements dagger.internal.Factory {
	public static LoggerFactory create() {
		return LoggerFactoryHolder.instance();
	}

	/**
	 * Each call asks AppModule for the ActivationExtensions again.
	 */
	public static ActivationExtensions provideLogger() {
		return (ActivationExtensions) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.Companion.provideActivationExtensions());
	}

	@Override public ActivationExtensions get() {
		return provideLogger();
	}

	/**
	 * The holder class delays creating the shared factory until create() first runs.
	 */
	private abstract static class LoggerFactoryHolder {
		private static final LoggerFactory INSTANCE = new LoggerFactory();

		static LoggerFactory instance() {
			return INSTANCE;
		}
	}
}
