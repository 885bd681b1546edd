/*
 * Implements filter-word storage over a Room database by running SQL against the filter_words
 * table. The constructor builds an insertion adapter and a shared delete-all statement, and the
 * write methods reuse them. Reads acquire a pooled query, run it through DBUtil, and close the
 * cursor and release the query in finally blocks. Every write runs in its own transaction, which
 * is marked successful only after the statement returns, so a failure rolls back the whole call.
 * Each DAO method asserts it is not inside a suspending transaction before it touches the
 * database.
 */
package com.qualeren.sdk.internal.framework.database;

import android.database.Cursor;

import java.util.Collections;
import java.util.List;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FilterWordDaoImpl implements FilterWordDao {
  /**
   * The Room database that supplies every statement, query and transaction used here.
   */
  private final RoomDatabase __db;

  /**
   * Binds one FilterWordEntity per execution of the INSERT OR REPLACE statement, and insert passes
   * it the whole list.
   */
  private final EntityInsertionAdapter __insertAdapterOfFilterWordEntity;

  /**
   * A reusable delete-all statement that clear acquires and must release, so later callers can
   * reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FilterWordDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfFilterWordEntity = new EntityInsertionAdapter(__db) {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so a new entity gets a fresh rowid from SQLite. A
        // nonzero id targets that row, and OR REPLACE overwrites it.
        return "INSERT OR REPLACE INTO `filter_words` (`rowid`,`name`,`diff_uid`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Object value) {
        bindValues(statement, (FilterWordEntity) value);
      }

      protected void bindValues(final SupportSQLiteStatement statement, final FilterWordEntity entity) {
        statement.bindLong(1, entity.getId());
        // A null name or diff uid is stored as SQL NULL rather than failing the bind.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getDiffUid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDiffUid());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM filter_words";
        return _query;
      }
    };
  }

  @Override
  public int count() {
    final RoomSQLiteQuery _query = RoomSQLiteQuery.acquire("SELECT COUNT() FROM filter_words", 0);
    __db.assertNotSuspendingTransaction();
    // COUNT without GROUP BY yields one row, so the moveToFirst check only guards against an empty
    // cursor, and that case is read as 0.
    final Cursor _cursor = DBUtil.query(__db, _query, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // These run even when reading throws, so the cursor is not leaked and the pooled query goes
      // back for reuse.
      _cursor.close();
      _query.release();
    }
  }

  @Override
  public void insert(final List<FilterWordEntity> filterWords) {
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list, so if any row fails, the rows written earlier in the
    // same call roll back too.
    __db.beginTransaction();
    try {
      __insertAdapterOfFilterWordEntity.insert(filterWords);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByDiffUids(final List<String> uids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM filter_words WHERE diff_uid IN (");
    // Adds one placeholder per uid: three uids give IN (?,?,?). An empty list leaves the
    // parentheses empty.
    final int _inputSize = uids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The SQL text depends on the list size, so it is compiled on each call instead of being kept
    // as a shared statement.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : uids) {
      // A null entry binds NULL, which IN never matches, so it deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex += 1;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it is
    // returned even if the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int countByName(final String advertCreation) {
    final RoomSQLiteQuery _query = RoomSQLiteQuery.acquire("SELECT COUNT() FROM filter_words WHERE name = ?", 1);
    int _argIndex = 1;
    // A null name binds NULL, and name = NULL is never true in SQL, so the count is 0.
    if (advertCreation == null) {
      _query.bindNull(_argIndex);
    } else {
      _query.bindString(_argIndex, advertCreation);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _query, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _query.release();
    }
  }

  /**
   * Returns an empty list because every column binds as a plain string or integer, so no type
   * converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
