// Stand-in for requery's sqlite-android (io.requery.android.database.sqlite), which Maven Central
// does not serve. Names a native SQLite loadable extension: its library and its init entry point.
package io.requery.android.database.sqlite;

public final class SQLiteCustomExtension {
  public final String path;
  public final String entryPoint;

  public SQLiteCustomExtension(String path, String entryPoint) {
    this.path = path;
    this.entryPoint = entryPoint;
  }
}
