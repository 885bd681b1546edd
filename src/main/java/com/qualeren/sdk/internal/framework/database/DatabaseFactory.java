/*
 * Dagger factory that builds a DatabaseProvider from seven injected dependencies: a Context, a
 * PreferenceStore, an SqlFormatter, an SqlExecutor, a DeviceStemmerProvider, a name string and a
 * Function1. create stores the providers, get resolves each one and hands the values to
 * newInstance, and newInstance calls the DatabaseProvider constructor directly. Nothing is cached
 * here, so every get call yields a fresh DatabaseProvider.
 */
package com.qualeren.sdk.internal.framework.database;

import android.content.Context;

import com.qualeren.sdk.internal.framework.data.PreferenceStore;
import com.qualeren.sdk.internal.framework.database.sql.SqlExecutor;
import com.qualeren.sdk.internal.framework.database.sql.SqlFormatter;
import com.qualeren.sdk.internal.framework.database.stemming.DeviceStemmerProvider;

import javax.inject.Provider;
import dagger.internal.Factory;
import kotlin.jvm.functions.Function1;

public final class DatabaseFactory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceStore> dataProvider;

  private final Provider<SqlFormatter> sqlStoreProvider;

  private final Provider<SqlExecutor> sqlEncoderProvider;

  private final Provider<DeviceStemmerProvider> stemmerProvider;

  private final Provider<String> nameProvider;

  /**
   * Held as a Provider so that the Function1 is only fetched when get runs, like every other
   * dependency.
   */
  private final Provider<Function1> coroutineContextProvider;

  public DatabaseFactory(final Provider<Context> contextProvider,
      final Provider<PreferenceStore> dataProvider,
      final Provider<SqlFormatter> sqlStoreProvider,
      final Provider<SqlExecutor> sqlEncoderProvider,
      final Provider<DeviceStemmerProvider> stemmerProvider, final Provider<String> nameProvider,
      final Provider<Function1> coroutineContextProvider) {
    this.contextProvider = contextProvider;
    this.dataProvider = dataProvider;
    this.sqlStoreProvider = sqlStoreProvider;
    this.sqlEncoderProvider = sqlEncoderProvider;
    this.stemmerProvider = stemmerProvider;
    this.nameProvider = nameProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public DatabaseProvider get() {
    // Each provider is asked once per call, in the constructor's parameter order; a provider that
    // returns a new object each time therefore gives each DatabaseProvider its own instance.
    return newInstance(contextProvider.get(), dataProvider.get(), sqlStoreProvider.get(), sqlEncoderProvider.get(), stemmerProvider.get(), nameProvider.get(), coroutineContextProvider.get());
  }

  /**
   * Static entry point that only stores the providers; nothing is resolved until get is called.
   */
  public static DatabaseFactory create(final Provider<Context> contextProvider,
      final Provider<PreferenceStore> dataProvider,
      final Provider<SqlFormatter> sqlStoreProvider,
      final Provider<SqlExecutor> sqlEncoderProvider,
      final Provider<DeviceStemmerProvider> stemmerProvider, final Provider<String> nameProvider,
      final Provider<Function1> coroutineContextProvider) {
    return new DatabaseFactory(contextProvider, dataProvider, sqlStoreProvider, sqlEncoderProvider, stemmerProvider, nameProvider, coroutineContextProvider);
  }

  public static DatabaseProvider newInstance(final Context context, final PreferenceStore data,
      final SqlFormatter sqlStore, final SqlExecutor sqlEncoder,
      final DeviceStemmerProvider stemmer, final String name,
      final Function1 coroutineContext) {
    // The arguments are positional, so any reordering here must match DatabaseProvider's
    // constructor.
    return new DatabaseProvider(context, data, sqlStore, sqlEncoder, stemmer, name, coroutineContext);
  }
}
