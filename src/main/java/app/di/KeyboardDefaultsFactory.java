package app.di;

import analytics2.AnalyticsEventFactory;

/**
 * One shared factory; each get() builds a new AnalyticsEventFactory for the keyboard analytics.
 */
public final class KeyboardDefaultsFactory implements dagger.internal.Factory<AnalyticsEventFactory> {

	public static KeyboardDefaultsFactory create() {
		return KeyboardDefaultsFactoryHolder.INSTANCE;
	}

	@Override public AnalyticsEventFactory get() {
		return new AnalyticsEventFactory();
	}

	private abstract static class KeyboardDefaultsFactoryHolder {
		private static final KeyboardDefaultsFactory INSTANCE = new KeyboardDefaultsFactory();
	}
}
