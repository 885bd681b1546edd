package com.qualeren.sdk.internal.framework.database;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-style DAO for the `analytics` table. Each write goes through one of three adapters built
 * once in the constructor.
 */
public final class AnalyticsDaoImpl implements ChannelDao {
  private final b5.t_2 database;

  private final b5.l_2 insertionAdapter;

  private final b5.k_2 updateClicksAdapter;

  private final b5.k_2 updateImpressionsAdapter;

  public AnalyticsDaoImpl(final b5.t_2 database) {
    this.database = database;
    this.insertionAdapter = new b5.l_2(database) {
      @Override
      protected String e() {
        // nullif turns a rowid of 0 into NULL, so SQLite assigns a fresh rowid. Any other rowid
        // replaces the row that already has it.
        return "INSERT OR REPLACE INTO `analytics` (`rowid`,`uid`,`type`,`clicks`,`impressions`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void i(final f5.l_2 statement, final Object entity) {
        bind(statement, (AnalyticEntity) entity);
      }

      protected void bind(final f5.l_2 statement, final AnalyticEntity entity) {
        statement.bindLong(1, entity.getAnalyticId());
        if (entity.getUid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUid());
        }
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getType());
        }
        statement.bindLong(4, entity.getClicks());
        statement.bindLong(5, entity.getImpressions());
      }
    };
    this.updateClicksAdapter = new b5.k_2(database) {
      @Override
      protected String e() {
        // The same id is bound to both SET and WHERE, so the rowid stays as it is and only clicks
        // is overwritten. If no row has that rowid, nothing changes.
        return "UPDATE OR ABORT `analytics` SET `rowid` = ?,`clicks` = ? WHERE `rowid` = ?";
      }

      @Override
      protected void i(final f5.l_2 statement, final Object entity) {
        bind(statement, (AnalyticsClicksUpdate) entity);
      }

      protected void bind(final f5.l_2 statement, final AnalyticsClicksUpdate entity) {
        // Slots 1 and 3 must both get the row id. If they differed, the matched row would be
        // renumbered.
        statement.bindLong(1, entity.getRowId());
        statement.bindLong(2, entity.getClicks());
        statement.bindLong(3, entity.getRowId());
      }
    };
    this.updateImpressionsAdapter = new b5.k_2(database) {
      @Override
      protected String e() {
        return "UPDATE OR ABORT `analytics` SET `rowid` = ?,`impressions` = ? WHERE `rowid` = ?";
      }

      @Override
      protected void i(final f5.l_2 statement, final Object entity) {
        bind(statement, (AnalyticsImpressionsUpdate) entity);
      }

      protected void bind(final f5.l_2 statement,
          final AnalyticsImpressionsUpdate entity) {
        statement.bindLong(1, entity.getRowId());
        statement.bindLong(2, entity.getImpressions());
        statement.bindLong(3, entity.getRowId());
      }
    };
  }

  // This DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<AnalyticEntity> findByName(final String uid) {
    // A null uid is bound as NULL, and `uid = NULL` is never true in SQL, so the result is an
    // empty list.
    final String _sql = "SELECT * from analytics WHERE uid=?";
    final b5.w_2 _statement = b5.w_2.f(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    database.d();
    final Cursor _cursor = d5.b_2.c(database, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, rather than per row.
      final int _cursorIndexOfAnalyticId = d5.a_2.e(_cursor, "rowid");
      final int _cursorIndexOfUid = d5.a_2.e(_cursor, "uid");
      final int _cursorIndexOfType = d5.a_2.e(_cursor, "type");
      final int _cursorIndexOfClicks = d5.a_2.e(_cursor, "clicks");
      final int _cursorIndexOfImpressions = d5.a_2.e(_cursor, "impressions");
      final List<AnalyticEntity> _result = new ArrayList<AnalyticEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AnalyticEntity _item;
        final int _tmpAnalyticId;
        _tmpAnalyticId = _cursor.getInt(_cursorIndexOfAnalyticId);
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final int _tmpClicks;
        _tmpClicks = _cursor.getInt(_cursorIndexOfClicks);
        final int _tmpImpressions;
        _tmpImpressions = _cursor.getInt(_cursorIndexOfImpressions);
        _item = new AnalyticEntity(_tmpAnalyticId,_tmpUid,_tmpType,_tmpClicks,_tmpImpressions);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertSettings(final AnalyticEntity insert) {
    database.d();
    // Write inside a transaction, committed only when the insert succeeds.
    database.e();
    try {
      insertionAdapter.k(insert);
      database.F();
    } finally {
      database.j();
    }
  }

  @Override
  public void insertFeed(final AnalyticsImpressionsUpdate update) {
    database.d();
    database.e();
    try {
      // The value is stored, not added, and no row is created. An unknown rowid leaves the table
      // untouched.
      updateImpressionsAdapter.j(update);
      database.F();
    } finally {
      database.j();
    }
  }
    @Override
    public void insertChannel(final AnalyticsClicksUpdate update) {
      database.d();
      database.e();
      try {
        // F() is reached only if the update returns without throwing. j() runs in every case.
        updateClicksAdapter.j(update);
        database.F();
      } finally {
        database.j();
      }
    }
}
