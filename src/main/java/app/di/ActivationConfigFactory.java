/*
 * Provides ActivationExtensions the Dagger way: create() returns one shared factory, and each
 * get() builds a new ActivationExtensions through AppModule.Companion and checks that it is not
 * null.
 */
package app.di;

import app.activation.ActivationExtensions;

public final class ActivationConfigFactory implements dagger.internal.Factory {
	public static ActivationConfigFactory create() {
		return ActivationConfigFactoryHolder.instance();
	}

	public static ActivationExtensions provideActivationConfig() {
		return (ActivationExtensions) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.Companion.provideActivationExtensions());
	}

	@Override public ActivationExtensions get() {
		return provideActivationConfig();
	}

	private abstract static class ActivationConfigFactoryHolder {
		/**
		 * Built when instance() first uses the holder class.
		 */
		private static final ActivationConfigFactory INSTANCE = new ActivationConfigFactory();

		static ActivationConfigFactory instance() {
			return INSTANCE;
		}
	}
}
