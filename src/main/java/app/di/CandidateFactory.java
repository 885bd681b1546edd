/*
 * Supplies the CandidateSource returned by ImeModule.INSTANCE and throws if it is null. The static
 * method and get() give the same result.
 */
package app.di;

import app.candidates.CandidateSource;

public final class CandidateFactory implements dagger.internal.Factory {
	public static CandidateFactory create() {
		return CandidateFactoryHolder.instance();
	}

	public static CandidateSource provideCandidateSource() {
		return (CandidateSource) dagger.internal.Preconditions.checkNotNullFromProvides(ImeModule.INSTANCE.provideCandidateSource());
	}

	@Override public CandidateSource get() {
		return provideCandidateSource();
	}

	/**
	 * This class is loaded on the first create() call, so the single shared factory is built
	 * lazily and only once.
	 */
	private abstract static class CandidateFactoryHolder {
		private static final CandidateFactory INSTANCE = new CandidateFactory();

		static CandidateFactory instance() {
			return INSTANCE;
		}
	}
}
