// Stand-in for requery's sqlite-android (io.requery.android.database.sqlite), which Maven Central
// does not serve. Opens the database on a SQLite of its own, as requery does: sqlite-jdbc's, which
// has fts5 and loads native extensions. Each open loads the configuration's custom extensions;
// their libraries are looked up in the folder that the system property "sqlite.extensions.dir"
// names (the build sets it), and SQLite adds the ".so". The callback is driven through
// PRAGMA user_version, as Android's SQLiteOpenHelper does it.
package io.requery.android.database.sqlite;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import org.sqlite.SQLiteConfig;

final class JdbcOpenHelper implements SupportSQLiteOpenHelper {
  private final SupportSQLiteOpenHelper.Configuration configuration;
  private final SQLiteDatabaseConfiguration sqliteConfiguration;
  private JdbcDatabase database;
  private boolean writeAheadLogging;

  JdbcOpenHelper(SupportSQLiteOpenHelper.Configuration configuration,
      SQLiteDatabaseConfiguration sqliteConfiguration) {
    this.configuration = configuration;
    this.sqliteConfiguration = sqliteConfiguration;
  }

  @Override
  public String getDatabaseName() {
    return configuration.name;
  }

  @Override
  public synchronized void setWriteAheadLoggingEnabled(boolean enabled) {
    writeAheadLogging = enabled;
    if (database != null) database.writeAheadLogging = enabled;
  }

  @Override
  public synchronized SupportSQLiteDatabase getWritableDatabase() {
    if (database == null || !database.isOpen()) database = open();
    return database;
  }

  @Override
  public SupportSQLiteDatabase getReadableDatabase() {
    return getWritableDatabase();
  }

  @Override
  public synchronized void close() {
    if (database != null) database.close();
    database = null;
  }

  private JdbcDatabase open() {
    String path = sqliteConfiguration.path;
    if (!SQLiteDatabaseConfiguration.MEMORY_DB_PATH.equals(path)) {
      File parent = new File(path).getAbsoluteFile().getParentFile();
      if (parent != null) parent.mkdirs();
    }
    SQLiteConfig config = new SQLiteConfig();
    config.enableLoadExtension(true);
    Connection connection;
    try {
      connection = config.createConnection("jdbc:sqlite:" + path);
      String folder = System.getProperty("sqlite.extensions.dir");
      for (SQLiteCustomExtension extension : sqliteConfiguration.customExtensions) {
        String library = folder == null || extension.path.startsWith("/")
            ? extension.path
            : new File(folder, extension.path).getPath();
        try (PreparedStatement load = connection.prepareStatement("SELECT load_extension(?, ?)")) {
          load.setString(1, library);
          load.setString(2, extension.entryPoint);
          load.execute();
        }
      }
    } catch (SQLException e) {
      throw JdbcDatabase.toAndroid(e);
    }
    JdbcDatabase db = new JdbcDatabase(connection, path);
    db.writeAheadLogging = writeAheadLogging;
    Callback callback = configuration.callback;
    callback.onConfigure(db);
    int version = db.getVersion();
    if (version != callback.version) {
      db.beginTransaction();
      try {
        if (version == 0) {
          callback.onCreate(db);
        } else if (version > callback.version) {
          callback.onDowngrade(db, version, callback.version);
        } else {
          callback.onUpgrade(db, version, callback.version);
        }
        db.setVersion(callback.version);
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    }
    callback.onOpen(db);
    return db;
  }
}
