// Stand-in for requery's sqlite-android (io.requery.android.database.sqlite), which Maven Central
// does not serve. One database connection of sqlite-jdbc behind androidx.sqlite's interface, with
// the members that Room 2.6.1 and the SDK's code call. A thread that begins a transaction holds
// the connection until it ends it, as Android gives a transaction its own connection; every
// other call waits for that. Query results come whole, as MatrixCursors.
package io.requery.android.database.sqlite;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.util.Pair;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;

final class JdbcDatabase implements SupportSQLiteDatabase {
  private static final int SQLITE_CONSTRAINT = 19;

  private final Connection connection;
  private final String path;
  private final ReentrantLock lock = new ReentrantLock();
  /** One entry a begun transaction level: whether it was marked successful. */
  private final List<Boolean> transactions = new ArrayList<>();
  private boolean failedChild;
  boolean writeAheadLogging;

  JdbcDatabase(Connection connection, String path) {
    this.connection = connection;
    this.path = path;
  }

  static SQLiteException toAndroid(SQLException e) {
    if (e instanceof org.sqlite.SQLiteException
        && (((org.sqlite.SQLiteException) e).getResultCode().code & 0xff) == SQLITE_CONSTRAINT) {
      return new SQLiteConstraintException(e.getMessage());
    }
    return new SQLiteException(e.getMessage(), e);
  }

  private interface Work<T> {
    T run() throws SQLException;
  }

  private <T> T locked(Work<T> work) {
    lock.lock();
    try {
      return work.run();
    } catch (SQLException e) {
      throw toAndroid(e);
    } finally {
      lock.unlock();
    }
  }

  private static void bind(PreparedStatement statement, Object[] args) throws SQLException {
    for (int i = 0; args != null && i < args.length; i++) {
      statement.setObject(i + 1, args[i]);
    }
  }

  private Cursor select(String sql, Object[] args) {
    return locked(() -> {
      try (PreparedStatement statement = connection.prepareStatement(sql)) {
        bind(statement, args);
        if (!statement.execute()) return new MatrixCursor(new String[0]);
        try (ResultSet rows = statement.getResultSet()) {
          ResultSetMetaData meta = rows.getMetaData();
          String[] columns = new String[meta.getColumnCount()];
          for (int i = 0; i < columns.length; i++) columns[i] = meta.getColumnLabel(i + 1);
          MatrixCursor cursor = new MatrixCursor(columns);
          while (rows.next()) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < row.length; i++) row[i] = rows.getObject(i + 1);
            cursor.addRow(row);
          }
          return cursor;
        }
      }
    });
  }

  private long update(String sql, Object[] args) {
    return locked(() -> {
      try (PreparedStatement statement = connection.prepareStatement(sql)) {
        bind(statement, args);
        statement.execute();
        return (long) statement.getUpdateCount();
      }
    });
  }

  /** The first column of the first row, as Android's simple queries give it. */
  private Cursor firstRow(String sql, Object[] args) {
    Cursor cursor = select(sql, args);
    if (!cursor.moveToFirst()) {
      cursor.close();
      throw new SQLiteDoneException();
    }
    return cursor;
  }

  private long longOf(String sql) {
    try (Cursor cursor = firstRow(sql, null)) {
      return cursor.getLong(0);
    }
  }

  @Override
  public SupportSQLiteStatement compileStatement(String sql) {
    return new CompiledStatement(sql);
  }

  @Override
  public void beginTransaction() {
    begin("BEGIN EXCLUSIVE");
  }

  @Override
  public void beginTransactionNonExclusive() {
    begin("BEGIN IMMEDIATE");
  }

  private void begin(String sql) {
    lock.lock();
    if (transactions.isEmpty()) {
      try {
        update(sql, null);
      } catch (RuntimeException e) {
        lock.unlock();
        throw e;
      }
      failedChild = false;
    }
    transactions.add(false);
  }

  @Override
  public void beginTransactionWithListener(SQLiteTransactionListener listener) {
    // Throws here, unlike Android's SQLiteDatabase, which begins the transaction and calls the
    // listener on begin, commit and rollback.
    throw new UnsupportedOperationException();
  }

  @Override
  public void beginTransactionWithListenerNonExclusive(SQLiteTransactionListener listener) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void endTransaction() {
    if (!inTransaction()) throw new IllegalStateException("no transaction");
    try {
      boolean successful = transactions.remove(transactions.size() - 1);
      if (!successful) failedChild = true;
      if (transactions.isEmpty()) update(failedChild ? "ROLLBACK" : "COMMIT", null);
    } finally {
      lock.unlock();
    }
  }

  @Override
  public void setTransactionSuccessful() {
    if (!inTransaction()) throw new IllegalStateException("no transaction");
    transactions.set(transactions.size() - 1, true);
  }

  @Override
  public boolean inTransaction() {
    return lock.isHeldByCurrentThread() && !transactions.isEmpty();
  }

  @Override
  public boolean isDbLockedByCurrentThread() {
    return lock.isHeldByCurrentThread();
  }

  @Override
  public boolean yieldIfContendedSafely() {
    // Always false here and never yields; Android's database ends and restarts the transaction
    // when another thread is waiting for it.
    return false;
  }

  @Override
  public boolean yieldIfContendedSafely(long sleepAfterYieldDelayMillis) {
    return false;
  }

  @Override
  public int getVersion() {
    return (int) longOf("PRAGMA user_version");
  }

  @Override
  public void setVersion(int version) {
    update("PRAGMA user_version = " + version, null);
  }

  @Override
  public long getMaximumSize() {
    return longOf("PRAGMA max_page_count") * getPageSize();
  }

  @Override
  public long setMaximumSize(long numBytes) {
    throw new UnsupportedOperationException();
  }

  @Override
  public long getPageSize() {
    return longOf("PRAGMA page_size");
  }

  @Override
  public void setPageSize(long numBytes) {
    throw new UnsupportedOperationException();
  }

  @Override
  public Cursor query(String query) {
    return select(query, null);
  }

  @Override
  public Cursor query(String query, Object[] bindArgs) {
    return select(query, bindArgs);
  }

  @Override
  public Cursor query(SupportSQLiteQuery query) {
    CompiledStatement program = new CompiledStatement(query.getSql());
    query.bindTo(program);
    return select(query.getSql(), program.args());
  }

  @Override
  public Cursor query(SupportSQLiteQuery query, CancellationSignal cancellationSignal) {
    // The cancellation signal is ignored here, while Android's query can be cancelled through it.
    return query(query);
  }

  @Override
  public long insert(String table, int conflictAlgorithm, android.content.ContentValues values) {
    // Throws here; Android builds and runs an INSERT from the values with the given conflict
    // algorithm.
    throw new UnsupportedOperationException();
  }

  @Override
  public int delete(String table, String whereClause, Object[] whereArgs) {
    throw new UnsupportedOperationException();
  }

  @Override
  public int update(String table, int conflictAlgorithm, android.content.ContentValues values,
      String whereClause, Object[] whereArgs) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void execSQL(String sql) {
    update(sql, null);
  }

  @Override
  public void execSQL(String sql, Object[] bindArgs) {
    update(sql, bindArgs);
  }

  @Override
  public boolean isReadOnly() {
    return false;
  }

  @Override
  public boolean isOpen() {
    try {
      return !connection.isClosed();
    } catch (SQLException e) {
      return false;
    }
  }

  @Override
  public boolean needUpgrade(int newVersion) {
    return newVersion > getVersion();
  }

  @Override
  public String getPath() {
    return path;
  }

  @Override
  public void setLocale(Locale locale) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void setMaxSqlCacheSize(int cacheSize) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void setForeignKeyConstraintsEnabled(boolean enabled) {
    execSQL("PRAGMA foreign_keys = " + (enabled ? "ON" : "OFF"));
  }

  @Override
  public boolean enableWriteAheadLogging() {
    // Only a flag here: the journal mode stays as it was, whereas Android switches the database to
    // write-ahead logging.
    writeAheadLogging = true;
    return true;
  }

  @Override
  public void disableWriteAheadLogging() {
    writeAheadLogging = false;
  }

  @Override
  public boolean isWriteAheadLoggingEnabled() {
    return writeAheadLogging;
  }

  @Override
  public List<Pair<String, String>> getAttachedDbs() {
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean isDatabaseIntegrityOk() {
    // Throws here, while Android runs an integrity check over the main and attached databases.
    throw new UnsupportedOperationException();
  }

  @Override
  public void close() {
    locked(() -> {
      connection.close();
      return null;
    });
  }

  /** A statement with its bound arguments; each execution runs it on the connection. */
  private final class CompiledStatement implements SupportSQLiteStatement {
    private final String sql;
    private Object[] args = new Object[0];

    CompiledStatement(String sql) {
      this.sql = sql;
    }

    Object[] args() {
      return args;
    }

    private void set(int index, Object value) {
      if (index > args.length) args = Arrays.copyOf(args, index);
      args[index - 1] = value;
    }

    @Override
    public void bindNull(int index) {
      set(index, null);
    }

    @Override
    public void bindLong(int index, long value) {
      set(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
      set(index, value);
    }

    @Override
    public void bindString(int index, String value) {
      set(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
      set(index, value);
    }

    @Override
    public void clearBindings() {
      args = new Object[0];
    }

    @Override
    public void execute() {
      update(sql, args);
    }

    @Override
    public int executeUpdateDelete() {
      return (int) update(sql, args);
    }

    @Override
    public long executeInsert() {
      lock.lock();
      try {
        return update(sql, args) > 0 ? longOf("SELECT last_insert_rowid()") : -1;
      } finally {
        lock.unlock();
      }
    }

    @Override
    public long simpleQueryForLong() {
      try (Cursor cursor = firstRow(sql, args)) {
        return cursor.getLong(0);
      }
    }

    @Override
    public String simpleQueryForString() {
      try (Cursor cursor = firstRow(sql, args)) {
        return cursor.getString(0);
      }
    }

    @Override
    public void close() {
    }
  }
}
