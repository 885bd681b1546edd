/*
 * Stores suggestions and their category links in two tables, suggestions and
 * suggestions_categories, and looks suggestions up by a LIKE pattern. The ids that insertAll
 * returns are the suggestions.rowid values that findByKeywordInCategories joins against the rowid
 * column of the category rows, so category rows written by insertCategories must carry them. The
 * keyword is bound unchanged as the LIKE pattern, with backslash as the escape character, so any %
 * or _ wildcards must already be in it. Writes run in their own transactions, and reads fill an
 * array sized by the cursor's row count.
 */
package com.qualeren.sdk.internal.framework.database;

import android.database.Cursor;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SuggestionDaoImpl implements BrandDao {
  /**
   * The Room database that supplies every statement, query and transaction used here.
   */
  private final RoomDatabase __db;

  /**
   * Writes suggestions rows, and insertAll uses it to get back the rowid of each row.
   */
  private final EntityInsertionAdapter __insertAdapterOfSuggestion;

  /**
   * Writes suggestions_categories rows that link a category name to a suggestion's rowid.
   */
  private final EntityInsertionAdapter __insertAdapterOfSuggestionCategoryEntity;

  /**
   * A reusable delete-all statement for suggestions that clear acquires and releases.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public SuggestionDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSuggestion = new EntityInsertionAdapter(__db) {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a new rowid. A nonzero id
        // overwrites that row through OR REPLACE.
        return "INSERT OR REPLACE INTO `suggestions` (`rowid`,`uid`,`value`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Object value) {
        bindValues(statement, (SuggestionEntity) value);
      }

      protected void bindValues(final SupportSQLiteStatement statement, final SuggestionEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getUid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUid());
        }
        // value is a non-null integer, so it is always bound as a long.
        statement.bindLong(3, entity.getValue());
      }
    };
    this.__insertAdapterOfSuggestionCategoryEntity = new EntityInsertionAdapter(__db) {
      @Override
      protected String createQuery() {
        // An id of 0 also becomes NULL here. rowid is bound as an ordinary value, and
        // findByKeywordInCategories joins it to suggestions.rowid.
        return "INSERT OR REPLACE INTO `suggestions_categories` (`id`,`category`,`rowid`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Object value) {
        bindValues(statement, (SuggestionCategoryEntity) value);
      }

      protected void bindValues(final SupportSQLiteStatement statement,
          final SuggestionCategoryEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getCategory() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCategory());
        }
        statement.bindLong(3, entity.getRowid());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM suggestions";
        return _query;
      }
    };
  }

  @Override
  public int count() {
    final RoomSQLiteQuery _query = RoomSQLiteQuery.acquire("SELECT COUNT(1) FROM suggestions", 0);
    __db.assertNotSuspendingTransaction();
    // COUNT(1) yields one row, and the moveToFirst fallback to 0 only covers an empty cursor.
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

  @Override
  public List<Long> insertAll(final List<SuggestionEntity> suggestions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one rowid per entity in input order. Two new entities (id 0) inserted into an
      // empty table typically give [1, 2]. A failing row aborts the transaction, and no ids are
      // returned.
      final List<Long> _result = __insertAdapterOfSuggestion.insertAndReturnIdsList(suggestions);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByUids(final List<String> uids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM suggestions WHERE uid IN (");
    // One placeholder per uid, for example IN (?,?,?) for three uids. The statement is compiled
    // per call because the text changes with the size.
    final int _inputSize = uids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : uids) {
      // A null uid binds NULL, which never matches under IN.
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
    // The statement is released in the outer finally, even when the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void insertCategories(final List<SuggestionCategoryEntity> categories) {
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction, so a failing row rolls back every row of this
    // call.
    __db.beginTransaction();
    try {
      __insertAdapterOfSuggestionCategoryEntity.insert(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SuggestionEntity[] findByKeyword(final String keyword, final int limit) {
    // The Java string '\\' is a single backslash in SQL, which lets the pattern escape % and _. A
    // negative limit means no limit in SQLite.
    final RoomSQLiteQuery _query = RoomSQLiteQuery.acquire("SELECT * FROM suggestions WHERE uid LIKE ? ESCAPE '\\' ORDER BY uid ASC LIMIT ?", 2);
    int _argIndex = 1;
    // A null keyword binds NULL, so the LIKE is never true and the result is an empty array.
    if (keyword == null) {
      _query.bindNull(_argIndex);
    } else {
      _query.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    _query.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _query, false, null);
    try {
      // Columns are looked up by name because SELECT * fixes no order. A missing column throws
      // instead of reading the wrong one.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      // The array is sized from the cursor's row count and filled in order, so it is never longer
      // than the rows read.
      final SuggestionEntity[] _result = new SuggestionEntity[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final int _tmpId;
        // rowid is read as an int, so only ids that fit in 32 bits come back intact.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final int _tmpValue;
        _tmpValue = _cursor.getInt(_cursorIndexOfValue);
        _result[_index] = new SuggestionEntity(_tmpId,_tmpUid,_tmpValue);
        _index++;
      }
      return _result;
    } finally {
      _cursor.close();
      _query.release();
    }
  }

  @Override
  public SuggestionEntity[] findByKeywordInCategories(final String keyword, final int limit,
          final Set<String> categories) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // DISTINCT collapses a suggestion that matches more than one listed category. A rowid linked
    // to both a and b, searched with {a, b}, comes back once.
    _stringBuilder.append("SELECT DISTINCT s.rowid, uid, value FROM suggestions AS s JOIN suggestions_categories AS c ON s.rowid = c.rowid WHERE c.category IN (");
    final int _inputSize = categories.size();
    // One placeholder per category. An empty set leaves IN () and so matches nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND uid LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ESCAPE '\\' ORDER BY uid ASC LIMIT ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // Counts the categories plus the keyword and the limit. Three categories give 5 arguments:
    // categories at 1 to 3, keyword at 4, limit at 5.
    final int _argCount = 1 + _inputSize + 1;
    final RoomSQLiteQuery _query = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : categories) {
      if (_item == null) {
        _query.bindNull(_argIndex);
      } else {
        _query.bindString(_argIndex, _item);
      }
      _argIndex += 1;
    }
    // The loop has filled positions 1 to n, so the keyword goes at n + 1 and the limit at n + 2,
    // matching the order of the ? marks in the built SQL.
    _argIndex = 1 + _inputSize;
    if (keyword == null) {
      _query.bindNull(_argIndex);
    } else {
      _query.bindString(_argIndex, keyword);
    }
    _argIndex = 1 + _inputSize + 1;
    _query.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _query, false, null);
    try {
      // The result columns are read by position (0 rowid, 1 uid, 2 value), so reordering the
      // SELECT list would break this mapping.
      final SuggestionEntity[] _result = new SuggestionEntity[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(0);
        final String _tmpUid;
        if (_cursor.isNull(1)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(1);
        }
        final int _tmpValue;
        _tmpValue = _cursor.getInt(2);
        _result[_index] = new SuggestionEntity(_tmpId,_tmpUid,_tmpValue);
        _index++;
      }
      return _result;
    } finally {
      _cursor.close();
      _query.release();
    }
  }

  /**
   * Returns an empty list because every column binds as a plain string or integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
