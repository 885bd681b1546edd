/*
 * Builds SuggestionRepository objects from three providers: the client config loader, the
 * streaming URL service and the suggestion parser. The constructor and create take the providers
 * in that order, which is also the order newInstance expects for the resolved values.
 */
package com.qualeren.sdk.internal.repository.search;

import javax.inject.Provider;

import com.qualeren.sdk.internal.framework.data.ClientConfigRepository;

import dagger.internal.Factory;

public final class SearchResultFactory implements Factory {
  private final Provider<ClientConfigRepository> dataProvider;

  private final Provider<StreamingUrlService> routerProvider;

  private final Provider<SuggestionParser> sessionProvider;

  public SearchResultFactory(Provider<ClientConfigRepository> dataProvider,
      Provider<StreamingUrlService> routerProvider,
      Provider<SuggestionParser> sessionProvider) {
    this.dataProvider = dataProvider;
    this.routerProvider = routerProvider;
    this.sessionProvider = sessionProvider;
  }

  public static SearchResultFactory create(Provider<ClientConfigRepository> dataProvider,
      Provider<StreamingUrlService> routerProvider,
      Provider<SuggestionParser> sessionProvider) {
    return new SearchResultFactory(dataProvider, routerProvider, sessionProvider);
  }

  public static SuggestionRepository newInstance(ClientConfigRepository clientConfigLoader,
      StreamingUrlService streamingUrlService, SuggestionParser suggestionParser) {
    return new SuggestionRepository(clientConfigLoader, streamingUrlService, suggestionParser);
  }

  @Override
  public SuggestionRepository get() {
    // Each provider is asked once per call, left to right, and the three results go straight into
    // a new SuggestionRepository. Nothing is cached.
    return newInstance(dataProvider.get(), routerProvider.get(), sessionProvider.get());
  }
}
