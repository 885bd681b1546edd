/*
 * Dagger factory for SearchViewModel. get() reads one value from each of five providers and hands
 * them to newSearchViewModel, which calls the SearchViewModel constructor, so each call yields a
 * new view model. The raw Flow and the ClientConfigRepository reach the constructor as its second
 * and fifth arguments.
 */
package com.qualeren.sdk.search.internal.vm;

import com.qualeren.sdk.internal.framework.data.ClientConfigRepository;
import com.qualeren.sdk.internal.framework.data.PreferenceStore;
import com.qualeren.sdk.search.internal.recents.RecentSearchStore;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.Flow;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchViewModelFactory implements Factory<SearchViewModel> {
    /**
     * dataProvider yields the ClientConfigRepository and dataSourceProvider the PreferenceStore.
     * The constructor order is recents store, flow, dispatcher, preference store, client config.
     */
    private final Provider<ClientConfigRepository> dataProvider;
    private final Provider<CoroutineDispatcher> dispatcherProvider;
    /**
     * Despite its name, this provider yields a raw Flow, which is passed unchanged as the view
     * model's second constructor argument.
     */
    private final Provider<Flow> searchRepositoryProvider;
    private final Provider<RecentSearchStore> recentsProvider;
    private final Provider<PreferenceStore> dataSourceProvider;

    public SearchViewModelFactory(Provider<RecentSearchStore> provider, Provider<Flow> provider2, Provider<CoroutineDispatcher> provider3, Provider<PreferenceStore> provider4, Provider<ClientConfigRepository> provider5) {
        this.recentsProvider = provider;
        this.searchRepositoryProvider = provider2;
        this.dispatcherProvider = provider3;
        this.dataSourceProvider = provider4;
        this.dataProvider = provider5;
    }

    public static SearchViewModelFactory create(Provider<RecentSearchStore> provider, Provider<Flow> provider2, Provider<CoroutineDispatcher> provider3, Provider<PreferenceStore> provider4, Provider<ClientConfigRepository> provider5) {
        return new SearchViewModelFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static SearchViewModel newSearchViewModel(RecentSearchStore recentSearchStore, Flow flow, CoroutineDispatcher coroutineDispatcher, PreferenceStore preferenceStore, ClientConfigRepository clientConfigRepository) {
        return new SearchViewModel(recentSearchStore, flow, coroutineDispatcher, preferenceStore, clientConfigRepository);
    }

    @Override
    public SearchViewModel get() {
        return newSearchViewModel(this.recentsProvider.get(), this.searchRepositoryProvider.get(), this.dispatcherProvider.get(), this.dataSourceProvider.get(), this.dataProvider.get());
    }
}
