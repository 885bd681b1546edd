/*
 * Builds SearchQueryParser objects, each wrapping a SearchTermParser obtained from the held
 * provider when get is called. newInstance does the same for a parser the caller already has.
 */
package com.qualeren.sdk.internal.repository.search;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SearchSuggestionFactory implements Factory {
  private final Provider<SearchTermParser> searchTermParserProvider;

  public SearchSuggestionFactory(Provider<SearchTermParser> searchTermParserProvider) {
    this.searchTermParserProvider = searchTermParserProvider;
  }

  public static SearchSuggestionFactory create(
      Provider<SearchTermParser> searchTermParserProvider) {
    return new SearchSuggestionFactory(searchTermParserProvider);
  }

  public static SearchQueryParser newInstance(SearchTermParser searchTermParser) {
    return new SearchQueryParser(searchTermParser);
  }

  @Override
  public SearchQueryParser get() {
    // Nothing is cached, so every call returns a new SearchQueryParser.
    return newInstance(searchTermParserProvider.get());
  }
}
