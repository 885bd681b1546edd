/*
 * Persists triggers in the triggers table and finds those whose start and end times bracket a
 * given time string. Date-times and condition arrays have no direct SQLite column type, so the
 * binders turn them into text through StringListConverter on the way in, and getActiveAt parses
 * the text back on the way out. Both directions must agree on the format. Inserts go through an
 * INSERT OR REPLACE adapter, upsert goes through an UPDATE OR REPLACE adapter keyed on rowid, and
 * deletes use either a per-call IN statement or a shared DELETE statement. Each write runs in its
 * own transaction, which commits only after the statement succeeds.
 */
package com.qualeren.sdk.internal.framework.database;

import android.database.Cursor;

import com.qualeren.sdk.internal.framework.triggers.TriggerCondition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import org.threeten.bp.LocalDateTime;

public final class TriggerDaoImpl implements TriggerDao {
  /**
   * The Room database that supplies every statement, query and transaction used here.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole trigger rows, converting date-times and conditions to text first.
   */
  private final EntityInsertionAdapter __insertAdapterOfTriggerEntity;

  /**
   * Rewrites existing trigger rows matched by rowid, and upsert uses it.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTriggerEntity;

  private final SharedSQLiteStatement __preparedStmtOfLastDisplayedUpdate;

  /**
   * A reusable delete-all statement that clear acquires and releases.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TriggerDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfTriggerEntity = new EntityInsertionAdapter(__db) {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so a new trigger gets a fresh rowid. A nonzero id
        // overwrites that row through OR REPLACE.
        return "INSERT OR REPLACE INTO `triggers` (`rowid`,`uid`,`advert_id`,`start_time`,`end_time`,`rate_limit_minutes`,`last_displayed`,`conditions`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Object value) {
        bindValues(statement, (TriggerEntity) value);
      }

      protected void bindValues(final SupportSQLiteStatement statement, final TriggerEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getUid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUid());
        }
        if (entity.getAdvertId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAdvertId());
        }
        // A date-time the converter turns into null is stored as SQL NULL. getActiveAt never
        // matches a row with a NULL start_time or end_time.
        final String _tmp = StringListConverter.formatDateTime(entity.getStartTime());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = StringListConverter.formatDateTime(entity.getEndTime());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        // The rate limit is a non-null integer, so it is always bound as a long.
        statement.bindLong(6, entity.getRateLimitMinutes());
        final String _tmp_2 = StringListConverter.formatDateTime(entity.getLastDisplayed());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        // The condition array is stored as one text value, and parseTriggers must read back what
        // triggersToJson writes.
        final String _tmp_3 = StringListConverter.triggersToJson(entity.getConditions());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_3);
        }
      }
    };
    this.__updateAdapterOfTriggerEntity = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      protected String createQuery() {
        // The id is bound twice: first to set rowid and last to pick the row in WHERE. An id that
        // matches no row changes nothing and inserts nothing.
        return "UPDATE OR REPLACE `triggers` SET `rowid` = ?,`uid` = ?,`advert_id` = ?,`start_time` = ?,`end_time` = ?,`rate_limit_minutes` = ?,`last_displayed` = ?,`conditions` = ? WHERE `rowid` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Object value) {
        bindValues(statement, (TriggerEntity) value);
      }

      protected void bindValues(final SupportSQLiteStatement statement, final TriggerEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getUid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUid());
        }
        if (entity.getAdvertId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAdvertId());
        }
        final String _tmp = StringListConverter.formatDateTime(entity.getStartTime());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = StringListConverter.formatDateTime(entity.getEndTime());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        statement.bindLong(6, entity.getRateLimitMinutes());
        final String _tmp_2 = StringListConverter.formatDateTime(entity.getLastDisplayed());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        final String _tmp_3 = StringListConverter.triggersToJson(entity.getConditions());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_3);
        }
        // Binds the same id as position 1, so the row keeps its rowid.
        statement.bindLong(9, entity.getId());
      }
    };
    this.__preparedStmtOfLastDisplayedUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE triggers SET last_displayed = ? WHERE advert_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM triggers";
        return _query;
      }
    };
  }

  @Override
  public int count() {
    final RoomSQLiteQuery _query = RoomSQLiteQuery.acquire("SELECT COUNT() FROM triggers", 0);
    __db.assertNotSuspendingTransaction();
    // COUNT yields one row, and the fallback to 0 only covers an empty cursor.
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
  public void insert(final List<TriggerEntity> triggers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so any failing row rolls back the rows
      // written before it in this call.
      __insertAdapterOfTriggerEntity.insert(triggers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByUids(final List<String> uids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM triggers WHERE uid IN (");
    final int _inputSize = uids.size();
    // One placeholder per uid, for example IN (?,?,?) for three uids. The statement is compiled
    // per call because its text changes with the size.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : uids) {
      // A null uid binds NULL, which IN never matches.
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
    // The statement is released in the outer finally, so it is returned even if the delete or the
    // commit throws.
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
  public void upsert(final List<TriggerEntity> triggers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update once per entity inside one transaction, so all rows change or none do. If
      // OR REPLACE hits a uniqueness conflict, SQLite deletes the conflicting row instead of
      // failing.
      __updateAdapterOfTriggerEntity.handleMultiple(triggers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TriggerEntity> getActiveAt(final String time) {
    // Both bounds are inclusive, and the comparison is on text. It follows time order only when
    // the argument and the stored strings share a format whose text order is chronological.
    final RoomSQLiteQuery _query = RoomSQLiteQuery.acquire("SELECT * FROM triggers WHERE ? >= start_time AND ? <= end_time", 2);
    int _argIndex = 1;
    // The same value goes into both placeholders. A null time makes both comparisons NULL, so no
    // rows are returned.
    if (time == null) {
      _query.bindNull(_argIndex);
    } else {
      _query.bindString(_argIndex, time);
    }
    _argIndex = 2;
    if (time == null) {
      _query.bindNull(_argIndex);
    } else {
      _query.bindString(_argIndex, time);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _query, false, null);
    try {
      // Columns are looked up by name because SELECT * fixes no order. A missing column throws
      // instead of reading the wrong one.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfAdvertId = CursorUtil.getColumnIndexOrThrow(_cursor, "advert_id");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfRateLimitMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_limit_minutes");
      final int _cursorIndexOfLastDisplayed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_displayed");
      final int _cursorIndexOfConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "conditions");
      // Presized to the row count so that adding every row does not grow the list.
      final List<TriggerEntity> _result = new ArrayList<TriggerEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final String _tmpAdvertId;
        if (_cursor.isNull(_cursorIndexOfAdvertId)) {
          _tmpAdvertId = null;
        } else {
          _tmpAdvertId = _cursor.getString(_cursorIndexOfAdvertId);
        }
        final LocalDateTime _tmpStartTime;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStartTime);
        }
        // The stored text, or null for a NULL column, goes through parseDateTime, the inverse of
        // the formatDateTime call used when binding.
        _tmpStartTime = StringListConverter.parseDateTime(_tmp);
        final LocalDateTime _tmpEndTime;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfEndTime);
        }
        _tmpEndTime = StringListConverter.parseDateTime(_tmp_1);
        final int _tmpRateLimitMinutes;
        // rate_limit_minutes is read as an int, the same type it was written from.
        _tmpRateLimitMinutes = _cursor.getInt(_cursorIndexOfRateLimitMinutes);
        final LocalDateTime _tmpLastDisplayed;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLastDisplayed)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfLastDisplayed);
        }
        _tmpLastDisplayed = StringListConverter.parseDateTime(_tmp_2);
        final TriggerCondition[] _tmpConditions;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfConditions)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfConditions);
        }
        // parseTriggers rebuilds the condition array from the text that triggersToJson wrote.
        _tmpConditions = StringListConverter.parseTriggers(_tmp_3);
        // Arguments follow the column order of the insert statement, with rowid as the id.
        _result.add(new TriggerEntity(_tmpId,_tmpUid,_tmpAdvertId,_tmpStartTime,_tmpEndTime,_tmpRateLimitMinutes,_tmpLastDisplayed,_tmpConditions));
      }
      return _result;
    } finally {
      _cursor.close();
      _query.release();
    }
  }

  /**
   * Returns an empty list, because conversions go through the static StringListConverter methods
   * called directly above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
