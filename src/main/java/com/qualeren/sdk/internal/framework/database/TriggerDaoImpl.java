package com.qualeren.sdk.internal.framework.database;

import android.database.Cursor;

import com.qualeren.sdk.internal.framework.triggers.TriggerCondition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data access for the triggers table. Date-times are stored as text from
 * StringListConverter.formatDateTime, so all SQL comparisons on them are text comparisons.
 */
public final class TriggerDaoImpl implements TriggerDao {
  private final b5.t_2 __db;

  private final b5.l_2 __insertAdapterOfTriggerEntity;

  private final b5.k_2 __updateAdapterOfTriggerEntity;

  private final b5.b0_2 __preparedStmtOfLastDisplayedUpdate;

  private final b5.b0_2 __preparedStmtOfDeleteAll;

  public TriggerDaoImpl(final b5.t_2 __db) {
    this.__db = __db;
    this.__insertAdapterOfTriggerEntity = new b5.l_2(__db) {
      @Override
      protected String e() {
        // An id of 0 becomes NULL, so a new rowid is assigned. conditions is stored as the text
        // from triggersToJson.
        return "INSERT OR REPLACE INTO `triggers` (`rowid`,`uid`,`advert_id`,`start_time`,`end_time`,`rate_limit_minutes`,`last_displayed`,`conditions`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void i(final f5.l_2 statement, final Object value) {
        bindValues(statement, (TriggerEntity) value);
      }

      protected void bindValues(final f5.l_2 statement, final TriggerEntity entity) {
        // The binding order must match the column list: rowid, uid, advert_id, start_time,
        // end_time, rate_limit_minutes, last_displayed, conditions.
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
      }
    };
    this.__updateAdapterOfTriggerEntity = new b5.k_2(__db) {
      @Override
      protected String e() {
        // This statement only updates rows matched by rowid and never inserts. An entity whose id
        // has no stored row is left out.
        return "UPDATE OR REPLACE `triggers` SET `rowid` = ?,`uid` = ?,`advert_id` = ?,`start_time` = ?,`end_time` = ?,`rate_limit_minutes` = ?,`last_displayed` = ?,`conditions` = ? WHERE `rowid` = ?";
      }

      @Override
      protected void i(final f5.l_2 statement, final Object value) {
        bindValues(statement, (TriggerEntity) value);
      }

      protected void bindValues(final f5.l_2 statement, final TriggerEntity entity) {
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
        // Parameter 9 is the WHERE key. It repeats the id bound as the new rowid at parameter 1,
        // so the row keeps its rowid.
        statement.bindLong(9, entity.getId());
      }
    };
    this.__preparedStmtOfLastDisplayedUpdate = new b5.b0_2(__db) {
      @Override
      public String e() {
        final String _query = "UPDATE triggers SET last_displayed = ? WHERE advert_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new b5.b0_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM triggers";
        return _query;
      }
    };
  }

  @Override
  public int count() {
    final b5.w_2 _query = b5.w_2.f("SELECT COUNT() FROM triggers", 0);
    __db.d();
    final Cursor _cursor = d5.b_2.c(__db, _query, false, null);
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
    __db.d();
    __db.e();
    try {
      // Uses insert-or-replace, so an entity with an existing nonzero rowid overwrites that row.
      __insertAdapterOfTriggerEntity.j(triggers);
      __db.F();
    } finally {
      __db.j();
    }
  }

  @Override
  public void deleteByUids(final List<String> uids) {
    __db.d();
    final StringBuilder _stringBuilder = d5.e_2.b();
    _stringBuilder.append("DELETE FROM triggers WHERE uid IN (");
    final int _inputSize = uids.size();
    d5.e_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final f5.l_2 _stmt = __db.g(_sql);
    int _argIndex = 1;
    for (String _item : uids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex += 1;
    }
    __db.e();
    try {
      _stmt.executeUpdateDelete();
      __db.F();
    } finally {
      __db.j();
    }
  }

  @Override
  public void clear() {
    __db.d();
    final f5.l_2 _stmt = __preparedStmtOfDeleteAll.b();
    try {
      __db.e();
      try {
        _stmt.executeUpdateDelete();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfDeleteAll.h(_stmt);
    }
  }

  @Override
  public void upsert(final List<TriggerEntity> triggers) {
    __db.d();
    __db.e();
    try {
      // Goes through the update statement only, so despite the method name, triggers without a
      // matching rowid are not created.
      __updateAdapterOfTriggerEntity.k(triggers);
      __db.F();
    } finally {
      __db.j();
    }
  }

  @Override
  public List<TriggerEntity> getActiveAt(final String time) {
    // The same time string fills both placeholders. Because the comparison is on text, it follows
    // chronological order only when time has the format formatDateTime writes and that format
    // sorts lexically. A null time, or a NULL start_time or end_time, makes the condition NULL, so
    // that row is not returned.
    final b5.w_2 _query = b5.w_2.f("SELECT * FROM triggers WHERE ? >= start_time AND ? <= end_time", 2);
    int _argIndex = 1;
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
    __db.d();
    final Cursor _cursor = d5.b_2.c(__db, _query, false, null);
    try {
      // Columns are looked up by name, so this does not depend on the column order of SELECT *.
      final int _cursorIndexOfId = d5.a_2.e(_cursor, "rowid");
      final int _cursorIndexOfUid = d5.a_2.e(_cursor, "uid");
      final int _cursorIndexOfAdvertId = d5.a_2.e(_cursor, "advert_id");
      final int _cursorIndexOfStartTime = d5.a_2.e(_cursor, "start_time");
      final int _cursorIndexOfEndTime = d5.a_2.e(_cursor, "end_time");
      final int _cursorIndexOfRateLimitMinutes = d5.a_2.e(_cursor, "rate_limit_minutes");
      final int _cursorIndexOfLastDisplayed = d5.a_2.e(_cursor, "last_displayed");
      final int _cursorIndexOfConditions = d5.a_2.e(_cursor, "conditions");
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
        final m30.g_2 _tmpStartTime;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStartTime);
        }
        _tmpStartTime = StringListConverter.parseDateTime(_tmp);
        final m30.g_2 _tmpEndTime;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfEndTime);
        }
        _tmpEndTime = StringListConverter.parseDateTime(_tmp_1);
        final int _tmpRateLimitMinutes;
        _tmpRateLimitMinutes = _cursor.getInt(_cursorIndexOfRateLimitMinutes);
        final m30.g_2 _tmpLastDisplayed;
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
        // conditions is stored as JSON text and is converted back to an array for each row.
        _tmpConditions = StringListConverter.parseTriggers(_tmp_3);
        _result.add(new TriggerEntity(_tmpId,_tmpUid,_tmpAdvertId,_tmpStartTime,_tmpEndTime,_tmpRateLimitMinutes,_tmpLastDisplayed,_tmpConditions));
      }
      return _result;
    } finally {
      _cursor.close();
      _query.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
