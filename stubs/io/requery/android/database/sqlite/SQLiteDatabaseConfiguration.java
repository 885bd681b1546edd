// Stand-in for requery's sqlite-android (io.requery.android.database.sqlite), which Maven Central
// does not serve. The settings one database is opened with, as DatabaseProvider builds them.
package io.requery.android.database.sqlite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SQLiteDatabaseConfiguration {
  /** The path of the database for an in-memory database. */
  public static final String MEMORY_DB_PATH = ":memory:";

  public final String path;
  public final int openFlags;
  public final List<?> customFunctions;
  public final List<?> functions;
  public final List<SQLiteCustomExtension> customExtensions;

  public SQLiteDatabaseConfiguration(String path, int openFlags) {
    this(path, openFlags, Collections.emptyList(), Collections.emptyList(),
        Collections.<SQLiteCustomExtension>emptyList());
  }

  public SQLiteDatabaseConfiguration(String path, int openFlags, List<?> customFunctions,
      List<?> functions, List<SQLiteCustomExtension> customExtensions) {
    this.path = path;
    this.openFlags = openFlags;
    this.customFunctions = Collections.unmodifiableList(new ArrayList<>(customFunctions));
    this.functions = Collections.unmodifiableList(new ArrayList<>(functions));
    this.customExtensions = Collections.unmodifiableList(new ArrayList<>(customExtensions));
  }
}
