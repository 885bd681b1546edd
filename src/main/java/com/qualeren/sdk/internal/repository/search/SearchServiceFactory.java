/*
 * Builds SearchTermParser objects from a StopwordFilter and a DatabaseProvider2. The factory keeps
 * both providers and resolves them each time get runs, creating a new parser per call.
 */
package com.qualeren.sdk.internal.repository.search;

import javax.inject.Provider;

import com.qualeren.sdk.internal.framework.data.StopwordFilter;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider2;

import dagger.internal.Factory;

public final class SearchServiceFactory implements Factory {
  private final Provider<StopwordFilter> dataProvider;

  private final Provider<DatabaseProvider2> databaseProvider;

  public SearchServiceFactory(Provider<StopwordFilter> dataProvider,
      Provider<DatabaseProvider2> databaseProvider) {
    this.dataProvider = dataProvider;
    this.databaseProvider = databaseProvider;
  }

  public static SearchServiceFactory create(Provider<StopwordFilter> dataProvider,
      Provider<DatabaseProvider2> databaseProvider) {
    return new SearchServiceFactory(dataProvider, databaseProvider);
  }

  /**
   * The filter comes first and the database second, matching the call to the SearchTermParser
   * constructor.
   */
  public static SearchTermParser newInstance(StopwordFilter stopwordFilter,
      DatabaseProvider2 databaseProxy) {
    return new SearchTermParser(stopwordFilter, databaseProxy);
  }

  @Override
  public SearchTermParser get() {
    // The filter is fetched before the database, because of Java's left-to-right argument order.
    return newInstance(dataProvider.get(), databaseProvider.get());
  }
}
