/*
 * Records recently used vibes and reads them back through Room. It stores a uid with a timestamp
 * in vibes_recent, and returns either the newest matching vibes of a type or how many recent
 * entries have that type; both reads join vibes_recent with vibes on uid. Every public method
 * takes a Continuation and hands its work to CoroutinesRoom.execute, which delivers the result
 * through that continuation. The single insertion adapter built in the constructor is shared by
 * all syncVibes calls.
 */
package com.qualeren.sdk.internal.framework.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class VibesRecentDaoImpl implements VibeService {
  private final RoomDatabase database;

  private final EntityInsertionAdapter insertionAdapter;

  public VibesRecentDaoImpl(final RoomDatabase database) {
    this.database = database;
    // Because of OR REPLACE, an insert that collides with an existing row on a unique constraint
    // replaces that row instead of failing.
    this.insertionAdapter = new EntityInsertionAdapter(database) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `vibes_recent` (`uid`,`timestamp`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (VibeRecentEntity) entity);
      }

      protected void bind(final SupportSQLiteStatement statement, final VibeRecentEntity entity) {
        if (entity.getUid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUid());
        }
        // The timestamp is stored as a long and later orders fetchVibesByType results, newest
        // first.
        statement.bindLong(2, entity.getTimestamp());
      }
    };
  }

  /**
   * Suspending-style signature: the returned Object is either the result or Kotlin's suspension
   * marker, and the Continuation receives the value when the work finishes.
   */
  @Override
  public Object syncVibes(final VibeRecentEntity vibeRecentEntity,
      final Continuation $completion) {
    // The true flag runs the callable in Room's transaction context, and the explicit begin/end
    // pair commits only if insert returns normally.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          insertionAdapter.insert(vibeRecentEntity);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object fetchVibesByType(final String type, final int limit,
      final Continuation $completion) {
    // Results come newest first by timestamp and are capped at limit rows; SQLite treats a
    // negative LIMIT as no cap, so -1 returns every match.
    final String _sql = "\n"
            + "            SELECT * FROM vibes_recent\n"
            + "            INNER JOIN vibes ON vibes.uid = vibes_recent.uid\n"
            + "            WHERE vibes.type = ?\n"
            + "            ORDER BY vibes_recent.timestamp DESC\n"
            + "            LIMIT ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null type binds NULL, which matches no vibes.type value, so the list comes back empty.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // The signal lets Room cancel the running query if the calling coroutine is cancelled; false
    // means no transaction is opened for this read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<VibeEntity>>() {
      @Override
      public List<VibeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // SELECT * over the join returns a uid column from both tables, and the lookup picks one
          // of them. Because the join requires equal uids, the value is the same either way.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUid_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfMochaRank = CursorUtil.getColumnIndexOrThrow(_cursor, "mocha_rank");
          final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "featured");
          final int _cursorIndexOfCreatives = CursorUtil.getColumnIndexOrThrow(_cursor, "creatives");
          final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
          final List<VibeEntity> _result = new ArrayList<VibeEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VibeEntity _item;
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final int _tmpUid_1;
            _tmpUid_1 = _cursor.getInt(_cursorIndexOfUid_1);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final int _tmpMochaRank;
            _tmpMochaRank = _cursor.getInt(_cursorIndexOfMochaRank);
            final Boolean _tmpFeatured;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfFeatured)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfFeatured);
            }
            // featured is nullable: SQL NULL stays null, 0 becomes false, and any other integer,
            // say 2, becomes true.
            _tmpFeatured = _tmp == null ? null : _tmp != 0;
            final String _tmpCreatives;
            if (_cursor.isNull(_cursorIndexOfCreatives)) {
              _tmpCreatives = null;
            } else {
              _tmpCreatives = _cursor.getString(_cursorIndexOfCreatives);
            }
            final String _tmpKeywords;
            if (_cursor.isNull(_cursorIndexOfKeywords)) {
              _tmpKeywords = null;
            } else {
              _tmpKeywords = _cursor.getString(_cursorIndexOfKeywords);
            }
            // The argument order follows VibeEntity's constructor: the integer rowid first, then
            // the string uid, then the remaining columns in lookup order.
            _item = new VibeEntity(_tmpUid_1,_tmpUid,_tmpType,_tmpCreatedAt,_tmpName,_tmpThumbnail,_tmpMochaRank,_tmpFeatured,_tmpCreatives,_tmpKeywords);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing and releasing happen inside the callable, so the pooled statement is returned
          // only after the query has run on Room's executor.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object fetchVibe(final String type,
      final Continuation $completion) {
    // COUNT(*) without GROUP BY yields exactly one row, so the result is the number of recent
    // entries whose vibe has the given type, or 0 when none match.
    final String _sql = "\n"
            + "            SELECT COUNT(*) FROM vibes_recent\n"
            + "            INNER JOIN vibes ON vibes.uid = vibes_recent.uid\n"
            + "            WHERE vibes.type = ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // The null branches cover a cursor with no first row or a NULL value. With COUNT(*)
          // neither occurs, so a count is returned.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Static hook reporting that no type converters are needed; it returns an empty list.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
