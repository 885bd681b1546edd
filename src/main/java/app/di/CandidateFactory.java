package app.di;

import app.candidates.CandidateSource;

public final class CandidateFactory implements jv.d_2 {
	public static CandidateFactory create() {
		return CandidateFactoryHolder.instance();
	}

	/**
	 * Each call asks ImeModule for the CandidateSource again.
	 */
	public static CandidateSource provideCandidateSource() {
		return (CandidateSource) jv.f_2.f(ImeModule.INSTANCE.provideCandidateSource());
	}

	@Override public CandidateSource get() {
		return provideCandidateSource();
	}

	/**
	 * The holder class delays creating the shared factory until create() first runs, with no
	 * locking.
	 */
	private abstract static class CandidateFactoryHolder {
		private static final CandidateFactory INSTANCE = new CandidateFactory();

		static CandidateFactory instance() {
			return INSTANCE;
		}
	}
}
