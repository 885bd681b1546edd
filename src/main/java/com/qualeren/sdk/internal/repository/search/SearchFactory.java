/*
 * Builds TextSearchRepository objects for injection from a database provider and a link factory
 * provider. get resolves both providers on every call, so no repository is cached here.
 */
package com.qualeren.sdk.internal.repository.search;

import javax.inject.Provider;

import com.qualeren.sdk.internal.framework.database.DatabaseProvider2;
import com.qualeren.sdk.internal.framework.links.LinkFactory;

import dagger.internal.Factory;

public final class SearchFactory implements Factory {
  private final Provider<DatabaseProvider2> databaseProvider;

  private final Provider<LinkFactory> linksProvider;

  public SearchFactory(Provider<DatabaseProvider2> databaseProvider,
      Provider<LinkFactory> linksProvider) {
    this.databaseProvider = databaseProvider;
    this.linksProvider = linksProvider;
  }

  public static SearchFactory create(Provider<DatabaseProvider2> databaseProvider,
      Provider<LinkFactory> linksProvider) {
    return new SearchFactory(databaseProvider, linksProvider);
  }

  /**
   * Takes dependencies that are already resolved, for callers that need no providers.
   */
  public static TextSearchRepository newInstance(DatabaseProvider2 database,
      LinkFactory linkFactory) {
    return new TextSearchRepository(database, linkFactory);
  }

  @Override
  public TextSearchRepository get() {
    // Java evaluates arguments left to right, so the database is obtained before the link factory.
    return newInstance(databaseProvider.get(), linksProvider.get());
  }
}
