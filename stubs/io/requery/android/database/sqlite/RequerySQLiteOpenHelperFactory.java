// Stand-in for requery's sqlite-android (io.requery.android.database.sqlite), which Maven Central
// does not serve. A SupportSQLiteOpenHelper.Factory for Room (DatabaseProvider): each open applies
// the given ConfigurationOptions, then opens the resulting path on sqlite-jdbc's SQLite, which has
// fts5, and loads the configuration's custom extensions (JdbcOpenHelper). The open flags are kept
// but not used.
package io.requery.android.database.sqlite;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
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
    return new JdbcOpenHelper(configuration, sqliteConfiguration);
  }

  /** Changes the configuration a database is opened with. */
  public interface ConfigurationOptions {
    SQLiteDatabaseConfiguration apply(SQLiteDatabaseConfiguration configuration);
  }
}
