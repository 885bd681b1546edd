/*
 * A Dagger factory that builds a DatabaseProvider2 around a DatabaseProvider taken from the
 * injected provider.
 */
package com.qualeren.sdk.internal.framework.database;

import javax.inject.Provider;
import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SuggestionStoreFactory implements Factory {
  private final Provider<DatabaseProvider> databaseProvider;

  public SuggestionStoreFactory(Provider<DatabaseProvider> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DatabaseProvider2 get() {
    return newInstance(databaseProvider.get());
  }

  public static SuggestionStoreFactory create(Provider<DatabaseProvider> databaseProvider) {
    return new SuggestionStoreFactory(databaseProvider);
  }

  public static DatabaseProvider2 newInstance(DatabaseProvider databaseProvider) {
    return new DatabaseProvider2(databaseProvider);
  }
}
