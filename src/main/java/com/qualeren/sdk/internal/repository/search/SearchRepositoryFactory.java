/*
 * Builds BrandSearchRepository objects from a database and a link factory. Both providers are
 * stored at construction and resolved on each get.
 */
package com.qualeren.sdk.internal.repository.search;

import javax.inject.Provider;

import com.qualeren.sdk.internal.framework.database.DatabaseProvider2;
import com.qualeren.sdk.internal.framework.links.LinkFactory;

import dagger.internal.Factory;

public final class SearchRepositoryFactory implements Factory {
  private final Provider<DatabaseProvider2> databaseProvider;

  private final Provider<LinkFactory> linksProvider;

  public SearchRepositoryFactory(Provider<DatabaseProvider2> databaseProvider,
      Provider<LinkFactory> linksProvider) {
    this.databaseProvider = databaseProvider;
    this.linksProvider = linksProvider;
  }

  public static SearchRepositoryFactory create(Provider<DatabaseProvider2> databaseProvider,
      Provider<LinkFactory> linksProvider) {
    return new SearchRepositoryFactory(databaseProvider, linksProvider);
  }

  /**
   * Skips the providers, for callers that already hold both dependencies.
   */
  public static BrandSearchRepository newInstance(DatabaseProvider2 database,
      LinkFactory linkFactory) {
    return new BrandSearchRepository(database, linkFactory);
  }

  @Override
  public BrandSearchRepository get() {
    // The database is fetched first, then the link factory, because Java evaluates arguments left
    // to right. Each call yields a new repository.
    return newInstance(databaseProvider.get(), linksProvider.get());
  }
}
