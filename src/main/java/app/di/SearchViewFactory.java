/*
 * Dagger factory for the app-wide SearchView: create() returns one shared factory held in a holder
 * class that loads on first use, and get() delegates to AppModule, rejecting a null result.
 */
package app.di;

import analytics.SearchView;

/**
 * Each get() asks AppModule again; ComponentFactory keeps one per AppComponent.
 */
public final class SearchViewFactory implements dagger.internal.Factory<SearchView> {

	public static SearchViewFactory create() {
		return SearchViewFactoryHolder.INSTANCE;
	}

	public static SearchView provideSearchView() {
		return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.Companion.provideSearchView());
	}

	@Override public SearchView get() {
		return provideSearchView();
	}

	private abstract static class SearchViewFactoryHolder {
		private static final SearchViewFactory INSTANCE = new SearchViewFactory();
	}
}
