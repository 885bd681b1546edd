/*
 * Supplies an AnalyticsClient by calling provideAnalyticsClient on the SourceModule instance held
 * by the factory, and throws when it returns null.
 */
package app.di;

import app.analytics.AnalyticsClient;

public final class SourceFactory implements dagger.internal.Factory {
	private final SourceModule source;

	public SourceFactory(SourceModule source) {
		this.source = source;
	}

	public static SourceFactory create(SourceModule source) {
		return new SourceFactory(source);
	}

	/**
	 * The static form lets callers pass any SourceModule without building a factory.
	 */
	public static AnalyticsClient provideSpellChecker(SourceModule source) {
		return (AnalyticsClient) dagger.internal.Preconditions.checkNotNullFromProvides(source.provideAnalyticsClient());
	}

	@Override public AnalyticsClient get() {
		return provideSpellChecker(source);
	}
}
