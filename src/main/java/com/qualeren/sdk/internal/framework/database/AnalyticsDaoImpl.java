/*
 * Reads and writes the analytics table through Room: it inserts whole rows, rewrites the clicks or
 * impressions count of one row, and looks rows up by uid. The constructor builds three statement
 * adapters once around the shared RoomDatabase. Each write method wraps its adapter call in a
 * blocking transaction, while findByUid runs a pooled query and maps each cursor row into an
 * AnalyticEntity. Every method is blocking and first checks that it is not called from inside a
 * suspending Room transaction.
 */
package com.qualeren.sdk.internal.framework.database;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AnalyticsDaoImpl implements ChannelDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter insertionAdapter;

  private final EntityDeletionOrUpdateAdapter updateClicksAdapter;

  private final EntityDeletionOrUpdateAdapter updateImpressionsAdapter;

  public AnalyticsDaoImpl(final RoomDatabase database) {
    this.database = database;
    // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid. A nonzero id such
    // as 7 instead replaces any existing row with rowid 7, because of OR REPLACE.
    this.insertionAdapter = new EntityInsertionAdapter(database) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `analytics` (`rowid`,`uid`,`type`,`clicks`,`impressions`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (AnalyticEntity) entity);
      }

      protected void bind(final SupportSQLiteStatement statement, final AnalyticEntity entity) {
        statement.bindLong(1, entity.getId());
        // Null uid or type strings are bound as SQL NULL rather than passed to bindString.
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
    // Sets rowid to the same value it matches on, so in effect only clicks changes. When no row
    // has that rowid, nothing is written and no error is raised.
    this.updateClicksAdapter = new EntityDeletionOrUpdateAdapter(database) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `analytics` SET `rowid` = ?,`clicks` = ? WHERE `rowid` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (AnalyticsClicksUpdate) entity);
      }

      protected void bind(final SupportSQLiteStatement statement, final AnalyticsClicksUpdate entity) {
        statement.bindLong(1, entity.getRowId());
        statement.bindLong(2, entity.getClicks());
        statement.bindLong(3, entity.getRowId());
      }
    };
    // Same shape as the clicks adapter but touches only impressions; the row id fills both the SET
    // and the WHERE placeholders.
    this.updateImpressionsAdapter = new EntityDeletionOrUpdateAdapter(database) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `analytics` SET `rowid` = ?,`impressions` = ? WHERE `rowid` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (AnalyticsImpressionsUpdate) entity);
      }

      protected void bind(final SupportSQLiteStatement statement,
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
  public List<AnalyticEntity> findByUid(final String uid) {
    final String _sql = "SELECT * from analytics WHERE uid=?";
    // Borrowed from Room's query pool with one argument slot. It is handed back by release in the
    // finally block, after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uid binds NULL, and since uid = NULL is never true in SQL, the result is then an
    // empty list.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; each lookup throws if that
      // column is absent from the result.
      final int _cursorIndexOfAnalyticId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfClicks = CursorUtil.getColumnIndexOrThrow(_cursor, "clicks");
      final int _cursorIndexOfImpressions = CursorUtil.getColumnIndexOrThrow(_cursor, "impressions");
      // Presized to the row count; with no matches the loop never runs and an empty list is
      // returned.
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
  public void insert(final AnalyticEntity insert) {
    database.assertNotSuspendingTransaction();
    // Write inside a transaction, committed only when the insert succeeds.
    database.beginTransaction();
    try {
      insertionAdapter.insert(insert);
      // Without this mark, endTransaction rolls the write back, which is what happens when insert
      // throws.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateImpressions(final AnalyticsImpressionsUpdate update) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle returns the number of rows changed, and that number is ignored here, so updating a
      // rowid that does not exist completes without error.
      updateImpressionsAdapter.handle(update);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
    @Override
    public void updateClicks(final AnalyticsClicksUpdate update) {
      database.assertNotSuspendingTransaction();
      database.beginTransaction();
      try {
        // Same transaction pattern as updateImpressions, using the clicks adapter.
        updateClicksAdapter.handle(update);
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    }
}
