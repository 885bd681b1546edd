// Stand-in for requery's sqlite-android (io.requery.android.database.sqlite), which Maven Central
// does not serve. A SupportSQLiteOpenHelper.Factory for Room (DatabaseProvider): each open applies
// the given ConfigurationOptions, then hands on to androidx.sqlite's framework helper (Android's
// own SQLite) at the resulting path. Android's SQLite cannot load native extensions nor take
// SQLite open flags, so the configuration's customExtensions and openFlags are kept but not used:
// virtual tables that need an extension (spellfix1, a snowball tokenizer) fail to be created.
package io.requery.android.database.sqlite;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class RequerySQLiteOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
  // SQLITE_OPEN_READWRITE | SQLITE_OPEN_CREATE
  private static final int DEFAULT_OPEN_FLAGS = 0x00000002 | 0x00000004;

  private final List<ConfigurationOptions> configurationOptions = new ArrayList<>();

  public RequerySQLiteOpenHelperFactory(Iterable<ConfigurationOptions> configurationOptions) {
    for (ConfigurationOptions options : configurationOptions) {
      this.configurationOptions.add(options);
    }
  }

  @Override
  public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
    String path;
    if (configuration.name == null) {
      path = SQLiteDatabaseConfiguration.MEMORY_DB_PATH;
    } else if (configuration.useNoBackupDirectory) {
      path = new File(configuration.context.getNoBackupFilesDir(), configuration.name).getPath();
    } else {
      path = configuration.context.getDatabasePath(configuration.name).getPath();
    }
    SQLiteDatabaseConfiguration sqliteConfiguration =
        new SQLiteDatabaseConfiguration(path, DEFAULT_OPEN_FLAGS);
    for (ConfigurationOptions options : configurationOptions) {
      sqliteConfiguration = options.apply(sqliteConfiguration);
    }
    // The path is whole already, so the framework helper is not asked to pick the directory.
    String name = SQLiteDatabaseConfiguration.MEMORY_DB_PATH.equals(sqliteConfiguration.path)
        ? null
        : sqliteConfiguration.path;
    SupportSQLiteOpenHelper.Configuration frameworkConfiguration =
        new SupportSQLiteOpenHelper.Configuration(configuration.context, name,
            configuration.callback, false, configuration.allowDataLossOnRecovery);
    return new FrameworkSQLiteOpenHelperFactory().create(frameworkConfiguration);
  }

  /** Changes the configuration a database is opened with. */
  public interface ConfigurationOptions {
    SQLiteDatabaseConfiguration apply(SQLiteDatabaseConfiguration configuration);
  }
}
