/*
 * Builds a DatabaseComponent by wiring Dagger providers by hand. The factory checks the inputs,
 * and the component wraps them as instance providers and feeds them to factories for the
 * formatter, executor, stemmer and database. Each factory is wrapped in DoubleCheck, so a
 * component hands out one lazily created object per type, and nothing is built until a getter is
 * first called.
 */
package com.qualeren.sdk.internal.framework.database.di;

import android.content.Context;

import com.qualeren.sdk.internal.framework.data.PreferenceStore;
import com.qualeren.sdk.internal.framework.database.DatabaseFactory;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider2;
import com.qualeren.sdk.internal.framework.database.SuggestionStoreFactory;
import com.qualeren.sdk.internal.framework.database.sql.SqlExecutor;
import com.qualeren.sdk.internal.framework.database.sql.SqlExecutorProvider;
import com.qualeren.sdk.internal.framework.database.sql.SqlFormatter;
import com.qualeren.sdk.internal.framework.database.sql.SqlFormatterProvider;
import com.qualeren.sdk.internal.framework.database.stemming.DeviceStemmerProvider;
import com.qualeren.sdk.internal.framework.database.stemming.StemmerProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function1;

public abstract class DatabaseComponentModule {
  private static final class FactoryImpl implements DatabaseComponent.Factory {
    @Override
    public DatabaseComponent create(Context context,
        PreferenceStore sdkConfig, String pathPrefix,
        Function1 onReady) {
      // Only context, sdkConfig and pathPrefix are checked; onReady may be null and is passed on
      // as is.
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(sdkConfig);
      Preconditions.checkNotNull(pathPrefix);
      return new DatabaseComponentImpl(context, sdkConfig, pathPrefix, onReady);
    }
  }

  public static DatabaseComponent.Factory factory() {
    return new FactoryImpl();
  }

  private static final class DatabaseComponentImpl implements DatabaseComponent {
    private Provider<Context> contextProvider;

    private Provider<PreferenceStore> sdkConfigProvider;

    private Provider<SqlFormatter> sqlFormatterProvider;

    private Provider<SqlExecutor> sqlExecutorProvider;

    private Provider<DeviceStemmerProvider> stemmerProvider;

    private Provider<String> pathPrefixProvider;

    private Provider<Function1> onReadyProvider;

    private Provider databaseImplProvider;

    private Provider<DatabaseProvider2> databaseProvider;

    private final DatabaseComponentImpl self = this;

    private DatabaseComponentImpl(Context context, PreferenceStore sdkConfig,
        String pathPrefix, Function1 onReady) {
      initialize(context, sdkConfig, pathPrefix, onReady);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Context context, final PreferenceStore sdkConfig,
        final String pathPrefix, final Function1 onReady) {
      // Order matters because later providers capture earlier fields: stemmerProvider needs
      // contextProvider set first, and databaseImplProvider needs all six inputs before it.
      this.contextProvider = InstanceFactory.<Context>create(context);
      this.sdkConfigProvider = InstanceFactory.<PreferenceStore>create(sdkConfig);
      // DoubleCheck caches the first get() result, so SqlFormatterProvider's fresh-per-call
      // formatter becomes one shared formatter for this component; the executor and stemmer work
      // the same way.
      this.sqlFormatterProvider = DoubleCheck.<SqlFormatter>provider(SqlFormatterProvider.getInstance());
      this.sqlExecutorProvider = DoubleCheck.<SqlExecutor>provider(SqlExecutorProvider.getInstance());
      this.stemmerProvider = DoubleCheck.<DeviceStemmerProvider>provider(StemmerProvider.of(this.contextProvider));
      this.pathPrefixProvider = InstanceFactory.<String>create(pathPrefix);
      // createNullable accepts a null onReady, in line with the factory, which does not check it.
      this.onReadyProvider = InstanceFactory.<Function1>createNullable(onReady);
      // Built on the first get() from the seven providers and then cached, so the
      // SuggestionStoreFactory below receives a provider that always yields the same object.
      this.databaseImplProvider = DoubleCheck.provider(DatabaseFactory.create(contextProvider, sdkConfigProvider, sqlFormatterProvider, sqlExecutorProvider, stemmerProvider, pathPrefixProvider, onReadyProvider));
      this.databaseProvider = DoubleCheck.<DatabaseProvider2>provider(SuggestionStoreFactory.create(databaseImplProvider));
    }

    @Override
    public DatabaseProvider2 getDatabase() {
      // The first call builds the whole chain through databaseImplProvider, and later calls return
      // the cached DatabaseProvider2.
      return databaseProvider.get();
    }

    @Override
    public SqlExecutor getSqlExecutor() {
      // Returns the same executor on every call within this component, while a second component
      // gets its own.
      return sqlExecutorProvider.get();
    }

    @Override
    public DeviceStemmerProvider getStemmer() {
      return stemmerProvider.get();
    }
  }
}
