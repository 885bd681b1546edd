/*
 * Supplies the InputRouter from AppModule.Companion and throws on null. The static and get() paths
 * give identical results, and create() shares one factory.
 */
package app.di;

import app.input.InputRouter;

public final class InputFactory implements dagger.internal.Factory {
	public static InputFactory create() {
		return InputFactoryHolder.instance();
	}

	public static InputRouter provideInputRouter() {
		return (InputRouter) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.Companion.provideInputRouter());
	}

	@Override public InputRouter get() {
		return provideInputRouter();
	}

	/**
	 * Holder initialisation defers creating the shared factory until create() first runs.
	 */
	private abstract static class InputFactoryHolder {
		private static final InputFactory INSTANCE = new InputFactory();

		static InputFactory instance() {
			return INSTANCE;
		}
	}
}
