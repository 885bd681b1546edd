/*
 * Stores and reads vibes and their category links through a Room database, implementing
 * ContentDao. Writes go through two INSERT OR REPLACE adapters and one shared DELETE statement,
 * and each write runs inside its own begin, mark-successful and end transaction. Synchronous reads
 * build their SQL with one placeholder per collection element, bind arguments in placeholder
 * order, and turn each cursor row into a VibeEntity. The four methods that take a Continuation
 * bind their arguments first, then hand a Callable to CoroutinesRoom.execute, and that Callable
 * reads the cursor and releases the statement. The category queries join vibes.rowid to
 * vibes_categories.rowid, so a vibe's rowid is the key that links the two tables.
 */
package com.qualeren.sdk.internal.framework.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import androidx.room.AmbiguousColumnResolver;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

public final class VibeDaoImpl implements ContentDao {
	  /**
	   * The database that every statement here is compiled against and every transaction runs on,
	   * including the queries run later inside the coroutine callables.
	   */
	  private final RoomDatabase __db;

	  /**
	   * Binds the ten vibe columns in the order of its INSERT column list, so binding index n must
	   * stay paired with the nth listed column.
	   */
	  private final EntityInsertionAdapter<VibeEntity> __insertionAdapterOfVibeEntity;

	  /**
	   * Writes category link rows; each row's rowid column points at the vibes row it belongs to.
	   */
	  private final EntityInsertionAdapter<VibeCategoryEntity> __insertionAdapterOfVibeCategoryEntity;

	  /**
	   * One reusable DELETE statement; clear() acquires it and must release it so later calls can
	   * acquire it again.
	   */
	  private final SharedSQLiteStatement __preparedStmtOfClear;

	  public VibeDaoImpl(final RoomDatabase __db) {
	    this.__db = __db;
	    this.__insertionAdapterOfVibeEntity = new EntityInsertionAdapter<VibeEntity>(__db) {
	      @Override
	      protected String createQuery() {
	        // nullif(?, 0) turns an id of 0 into NULL, which makes SQLite choose a new rowid; a
	        // nonzero id targets that rowid, and OR REPLACE overwrites an existing row. For
	        // example, id 0 inserts a new row, while id 7 replaces row 7 if it exists.
	        return "INSERT OR REPLACE INTO `vibes` (`rowid`,`uid`,`type`,`created_at`,`name`,`thumbnail`,`mocha_rank`,`featured`,`creatives`,`keywords`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
	      }

	      @Override
	      protected void bind(final SupportSQLiteStatement statement,
				final VibeEntity entity) {
	        // Index 1 feeds the rowid column through nullif, so an entity whose id is 0 gets a
	        // fresh rowid.
	        statement.bindLong(1, entity.getId());
	        if (entity.getUid() == null) {
	          statement.bindNull(2);
	        } else {
	          statement.bindString(2, entity.getUid());
	        }
	        // Each nullable string column binds NULL for a null value instead of calling
	        // bindString with null.
	        if (entity.getType() == null) {
	          statement.bindNull(3);
	        } else {
	          statement.bindString(3, entity.getType());
	        }
	        statement.bindLong(4, entity.getCreatedAt());
	        if (entity.getName() == null) {
	          statement.bindNull(5);
	        } else {
	          statement.bindString(5, entity.getName());
	        }
	        if (entity.getThumbnail() == null) {
	          statement.bindNull(6);
	        } else {
	          statement.bindString(6, entity.getThumbnail());
	        }
	        // The rank is a primitive int, so it is always bound and has no null branch.
	        statement.bindLong(7, entity.getMochaRank());
	        // featured is a nullable Boolean stored as an integer: true becomes 1, false becomes
	        // 0, and null becomes NULL. The read paths below reverse this by treating any nonzero
	        // value as true.
	        final Integer _tmp;
	        if (entity.getFeatured() == null) {
	          _tmp = null;
	        } else {
	          _tmp = entity.getFeatured() ? 1 : 0;
	        }
	        if (_tmp == null) {
	          statement.bindNull(8);
	        } else {
	          statement.bindLong(8, _tmp);
	        }
	        if (entity.getCreatives() == null) {
	          statement.bindNull(9);
	        } else {
	          statement.bindString(9, entity.getCreatives());
	        }
	        if (entity.getKeywords() == null) {
	          statement.bindNull(10);
	        } else {
	          statement.bindString(10, entity.getKeywords());
	        }
	      }
	    };
	    this.__insertionAdapterOfVibeCategoryEntity = new EntityInsertionAdapter<VibeCategoryEntity>(__db) {
	      @Override
	      protected String createQuery() {
	        // Here rowid is the third column and carries the link to vibes.rowid, while the first
	        // column, id, uses nullif so that 0 means auto-assign.
	        return "INSERT OR REPLACE INTO `vibes_categories` (`id`,`category`,`rowid`) VALUES (nullif(?, 0),?,?)";
	      }

	      @Override
	      protected void bind(final SupportSQLiteStatement statement,
				final VibeCategoryEntity entity) {
	        statement.bindLong(1, entity.getId());
	        if (entity.getCategory() == null) {
	          statement.bindNull(2);
	        } else {
	          statement.bindString(2, entity.getCategory());
	        }
	        // This value must equal the rowid of an existing vibes row, or the joins in the
	        // category queries will not find that vibe.
	        statement.bindLong(3, entity.getRowid());
	      }
	    };
	    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
	      @Override
	      public String createQuery() {
	        // Removes every vibes row. This statement does not touch vibes_categories.
	        return "DELETE FROM vibes";
	      }
	    };
	  }

	  @Override
	  public int count() {
	    // COUNT() with no argument counts all rows in vibes.
	    final String _sql = "SELECT COUNT() FROM vibes";
	    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
	    // Room's guard: it throws if this blocking call runs on a thread that is inside a
	    // suspending transaction.
	    __db.assertNotSuspendingTransaction();
	    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
	    try {
	      final int _result;
	      // An aggregate query returns one row even for an empty table, so the 0 fallback only
	      // applies if the cursor is empty.
	      if (_cursor.moveToFirst()) {
	        _result = _cursor.getInt(0);
	      } else {
	        _result = 0;
	      }
	      return _result;
	    } finally {
	      _cursor.close();
	      // release hands the query object back to Room's pool, so nothing may touch _statement
	      // after this line.
	      _statement.release();
	    }
	  }

	  /**
	   * Writes the given entities through the INSERT OR REPLACE adapter and returns the list
	   * produced by its m(). __db.setTransactionSuccessful() is reached only if that write returns without throwing;
	   * __db.endTransaction() runs in every case.
	   */
	  @Override
	  public List insertAll(final List<VibeEntity> entities) {
	    __db.assertNotSuspendingTransaction();
	    __db.beginTransaction();
	    try {
	      // Returns the rowid of each written entity in input order; an empty input list gives an
	      // empty result.
	      final List _result = __insertionAdapterOfVibeEntity.insertAndReturnIdsList(entities);
	      __db.setTransactionSuccessful();
	      return _result;
	    } finally {
	      __db.endTransaction();
	    }
	  }

	  @Override
	  public void deleteByUids(final List<String> ids) {
	    __db.assertNotSuspendingTransaction();
	    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
	    _stringBuilder.append("DELETE FROM vibes WHERE uid IN (");
	    // The placeholder count follows the list size: with ["a","b"] the SQL becomes DELETE FROM
	    // vibes WHERE uid IN (?,?). A null element binds NULL, and NULL never matches under IN.
	    final int _inputSize = ids.size();
	    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
	    _stringBuilder.append(")");
	    final String _sql = _stringBuilder.toString();
	    // The statement is compiled on every call rather than shared, because its text depends on
	    // the list size.
	    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
	    int _argIndex = 1;
	    for (String _item : ids) {
	      if (_item == null) {
	        _stmt.bindNull(_argIndex);
	      } else {
	        _stmt.bindString(_argIndex, _item);
	      }
	      _argIndex++;
	    }
	    // Binding finishes before the transaction begins; only the delete itself runs inside it.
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
	    // The outer finally releases the shared statement even when the transaction throws, so the
	    // next clear() can acquire it.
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
	  public void insertCategories(final List<VibeCategoryEntity> vibesCategories) {
	    __db.assertNotSuspendingTransaction();
	    __db.beginTransaction();
	    try {
	      // Each category row is written with OR REPLACE keyed on id, and nothing is returned.
	      __insertionAdapterOfVibeCategoryEntity.insert(vibesCategories);
	      __db.setTransactionSuccessful();
	    } finally {
	      __db.endTransaction();
	    }
	  }

	  @Override
	  public List<VibeEntity> queryPaged(final String phrase, final List<String> types,
			  							 final Set<String> categories, final int limit) {
	    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
	    // DISTINCT collapses duplicate vibes, because one vibe with several matching categories
	    // would otherwise come back once per category row.
	    _stringBuilder.append("SELECT DISTINCT v.* FROM vibes AS v JOIN vibes_categories AS c ON v.rowid = c.rowid WHERE v.name LIKE ");
	    // The phrase goes into LIKE exactly as given, so the caller adds any % or _ wildcards.
	    // ESCAPE '\' lets a backslash before % or _ match that character literally; for example,
	    // "50\%" matches the text 50%.
	    _stringBuilder.append("?");
	    _stringBuilder.append(" ESCAPE '\\' AND c.category IN (");
	    final int _inputSize = categories.size();
	    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
	    _stringBuilder.append(") AND v.type IN (");
	    final int _inputSize_1 = types.size();
	    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
	    _stringBuilder.append(") LIMIT ");
	    _stringBuilder.append("?");
	    final String _sql = _stringBuilder.toString();
	    // The argument count is one phrase, plus the categories, plus the types, plus one limit.
	    // With 2 categories and 3 types that makes 7: the phrase binds at 1, categories at 2 and
	    // 3, types at 4 to 6, and the limit at 7.
	    final int _argCount = 2 + _inputSize + _inputSize_1;
	    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
	    int _argIndex = 1;
	    if (phrase == null) {
	      _statement.bindNull(_argIndex);
	    } else {
	      _statement.bindString(_argIndex, phrase);
	    }
	    _argIndex = 2;
	    // The set's iteration order decides which placeholder each category fills; IN ignores
	    // order, so any order gives the same rows.
	    for (String _item : categories) {
	      if (_item == null) {
	        _statement.bindNull(_argIndex);
	      } else {
	        _statement.bindString(_argIndex, _item);
	      }
	      _argIndex++;
	    }
	    // The index is reset explicitly, so the types start right after the last category slot
	    // even if the loop above bound nothing.
	    _argIndex = 2 + _inputSize;
	    for (String _item_1 : types) {
	      if (_item_1 == null) {
	        _statement.bindNull(_argIndex);
	      } else {
	        _statement.bindString(_argIndex, _item_1);
	      }
	      _argIndex++;
	    }
	    _argIndex = 2 + _inputSize + _inputSize_1;
	    // The limit binds as a long into the final placeholder; in SQLite a negative LIMIT means
	    // no limit.
	    _statement.bindLong(_argIndex, limit);
	    __db.assertNotSuspendingTransaction();
	    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
	    try {
	      // Column indices are looked up once by name before the loop and throw if a column is
	      // absent; v.* supplies all ten columns.
	      final int _cursorIndexOfRowid = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
	      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
	      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
	      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
	      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
	      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
	      final int _cursorIndexOfMochaRank = CursorUtil.getColumnIndexOrThrow(_cursor, "mocha_rank");
	      final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "featured");
	      final int _cursorIndexOfCreatives = CursorUtil.getColumnIndexOrThrow(_cursor, "creatives");
	      final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
	      // getCount() sizes the list up front to the number of result rows.
	      final List<VibeEntity> _result = new ArrayList<VibeEntity>(_cursor.getCount());
	      while (_cursor.moveToNext()) {
	        final VibeEntity _item_2;
	        final int _tmpVibeId;
	        // The table's rowid becomes the entity id, the same value insertAll binds at index 1.
	        _tmpVibeId = _cursor.getInt(_cursorIndexOfRowid);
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
	        // Decodes featured the reverse way from the binder: NULL becomes null, 0 becomes
	        // false, and any other integer becomes true.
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
	        // Constructor arguments follow the column order of the INSERT statement: id, uid,
	        // type, created_at, name, thumbnail, mocha_rank, featured, creatives, keywords.
	        _item_2 = new VibeEntity(_tmpVibeId,_tmpUid,_tmpType,_tmpCreatedAt,_tmpName,_tmpThumbnail,_tmpMochaRank,_tmpFeatured,_tmpCreatives,_tmpKeywords);
	        _result.add(_item_2);
	      }
	      return _result;
	    } finally {
	      _cursor.close();
	      _statement.release();
	    }
	  }

	  /**
	   * The statement is bound here but read and released inside call(), which CoroutinesRoom.a receives
	   * along with a cancellation signal. A null type binds NULL, and `== NULL` matches no row.
	   */
	  @Override
	  public Object loadByKey(final String type, final Continuation $completion) {
	    // In SQLite, == works the same as =.
	    final String _sql = "SELECT * FROM vibes WHERE vibes.type == ?";
	    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
	    int _argIndex = 1;
	    if (type == null) {
	      _statement.bindNull(_argIndex);
	    } else {
	      _statement.bindString(_argIndex, type);
	    }
	    // The signal goes to execute, so cancelling the caller's coroutine can abort the query
	    // while it is still running.
	    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
	    // The false argument runs the callable outside a transaction. The method returns Object
	    // because the list may be delivered later through $completion.
	    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VibeEntity>>() {
	      @Override
	      public List<VibeEntity> call() throws Exception {
	        // This runs only when execute invokes the callable, so _statement must stay bound and
	        // unreleased until then.
	        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
	        try {
	          final int _cursorIndexOfRowid = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
	          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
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
	            final int _tmpVibeId;
	            _tmpVibeId = _cursor.getInt(_cursorIndexOfRowid);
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
	            _item = new VibeEntity(_tmpVibeId,_tmpUid,_tmpType,_tmpCreatedAt,_tmpName,_tmpThumbnail,_tmpMochaRank,_tmpFeatured,_tmpCreatives,_tmpKeywords);
	            _result.add(_item);
	          }
	          return _result;
	        } finally {
	          _cursor.close();
	          // The release happens inside the callable because the callable is the statement's
	          // last user; releasing it earlier would hand a pooled object back while it is still
	          // in use.
	          _statement.release();
	        }
	      }
	    }, $completion);
	  }

	  @Override
	  public List<VibeEntity> queryByIds(final String phrase, final List<String> types,
			  									final int limit) {
	    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
	    // Works like queryPaged but has no category join, so it filters only on the name pattern
	    // and the type list.
	    _stringBuilder.append("SELECT DISTINCT v.* FROM vibes AS v WHERE v.name LIKE ");
	    _stringBuilder.append("?");
	    _stringBuilder.append(" ESCAPE '\\' AND v.type IN (");
	    final int _inputSize = types.size();
	    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
	    _stringBuilder.append(") LIMIT ");
	    _stringBuilder.append("?");
	    final String _sql = _stringBuilder.toString();
	    // With 2 types the count is 4: the phrase binds at 1, the types at 2 and 3, and the limit
	    // at 4.
	    final int _argCount = 1 + _inputSize + 1;
	    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
	    int _argIndex = 1;
	    if (phrase == null) {
	      _statement.bindNull(_argIndex);
	    } else {
	      _statement.bindString(_argIndex, phrase);
	    }
	    _argIndex = 2;
	    for (String _item : types) {
	      if (_item == null) {
	        _statement.bindNull(_argIndex);
	      } else {
	        _statement.bindString(_argIndex, _item);
	      }
	      _argIndex++;
	    }
	    // The limit index comes after the phrase and all type slots, which also holds when the
	    // type list is empty.
	    _argIndex = 2 + _inputSize;
	    _statement.bindLong(_argIndex, limit);
	    __db.assertNotSuspendingTransaction();
	    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
	    try {
	      final int _cursorIndexOfRowid = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
	      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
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
	        final VibeEntity _item_1;
	        final int _tmpVibeId;
	        _tmpVibeId = _cursor.getInt(_cursorIndexOfRowid);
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
	        _item_1 = new VibeEntity(_tmpVibeId,_tmpUid,_tmpType,_tmpCreatedAt,_tmpName,_tmpThumbnail,_tmpMochaRank,_tmpFeatured,_tmpCreatives,_tmpKeywords);
	        _result.add(_item_1);
	      }
	      return _result;
	    } finally {
	      _cursor.close();
	      _statement.release();
	    }
	  }

	  @Override
	  public Object loadLatest(final String type, final Continuation $completion) {
	    // Rows are grouped by category. In the result, column 1 is MIN(created_at) and column 2 is
	    // MAX(created_at) over the rows whose type equals the bound value, and the loop below
	    // reads these columns by position.
	    final String _sql = "\n        SELECT \n            c.category AS category,\n            MIN(v.created_at) AS created_at, \n            MAX(v.created_at) AS updated_at,\n\t\t\tv.type AS type\n        FROM \n            vibes_categories AS c,\n            vibes AS v\n        JOIN vibes ON v.rowid = c.rowid\n        WHERE v.type == ?\n        GROUP BY category\n        ";
	    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
	    int _argIndex = 1;
	    if (type == null) {
	      _statement.bindNull(_argIndex);
	    } else {
	      _statement.bindString(_argIndex, type);
	    }
	    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
	    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Map<String, VibeTimeSpan>>() {
	      @Override
	      public Map<String, VibeTimeSpan> call() throws Exception {
	        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
	        try {
	          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
	          // The LinkedHashMap keeps categories in the order the cursor returns them.
	          final Map<String, VibeTimeSpan> _result = new LinkedHashMap<String, VibeTimeSpan>();
	          while (_cursor.moveToNext()) {
	            final String _tmpKey;
	            if (_cursor.isNull(_cursorIndexOfCategory)) {
	              _tmpKey = null;
	            } else {
	              _tmpKey = _cursor.getString(_cursorIndexOfCategory);
	            }
	            // Columns 1 and 2 hold the earliest and latest creation times
	            if (_cursor.isNull(1) && _cursor.isNull(2)) {
	              // A group whose bounds are both NULL is still recorded, with a null value rather
	              // than a span, so a caller must check values for null.
	              _result.put(_tmpKey, null);
	              continue;
	            }
	            final long _tmpStartTime;
	            _tmpStartTime = _cursor.getLong(1);
	            final long _tmpEndTime;
	            _tmpEndTime = _cursor.getLong(2);
	            // VibeTimeSpan receives the earliest creation time first and the latest second.
	            final VibeTimeSpan _value = new VibeTimeSpan(_tmpStartTime, _tmpEndTime);
	            // If a key ever repeats, the first span read for it is kept and later rows are
	            // ignored.
	            if (!_result.containsKey(_tmpKey)) {
	              _result.put(_tmpKey, _value);
	            }
	          }
	          return _result;
	        } finally {
	          _cursor.close();
	          _statement.release();
	        }
	      }
	    }, $completion);
	  }

	  @Override
	  public Object loadBetween(final String type, final String category,
	                                                 final Continuation $completion) {
	    // The first placeholder is the category and the second is the type, which is the reverse
	    // of the parameter order, so the bindings below swap them.
	    final String _sql = "\n        SELECT * FROM vibes\n        JOIN vibes_categories ON vibes.rowid = vibes_categories.rowid \n        WHERE vibes_categories.category == ? AND vibes.type == ?\n        ";
	    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
	    int _argIndex = 1;
	    // Argument 1 binds the category even though type is the first parameter.
	    if (category == null) {
	      _statement.bindNull(_argIndex);
	    } else {
	      _statement.bindString(_argIndex, category);
	    }
	    _argIndex = 2;
	    if (type == null) {
	      _statement.bindNull(_argIndex);
	    } else {
	      _statement.bindString(_argIndex, type);
	    }
	    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
	    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VibeEntity>>() {
	      @Override
	      public List<VibeEntity> call() throws Exception {
	        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
	        try {
	          final int _cursorIndexOfRowid = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
	          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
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
	            final int _tmpVibeId;
	            _tmpVibeId = _cursor.getInt(_cursorIndexOfRowid);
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
	            _item = new VibeEntity(_tmpVibeId,_tmpUid,_tmpType,_tmpCreatedAt,_tmpName,_tmpThumbnail,_tmpMochaRank,_tmpFeatured,_tmpCreatives,_tmpKeywords);
	            _result.add(_item);
	          }
	          return _result;
	        } finally {
	          _cursor.close();
	          _statement.release();
	        }
	      }
	    }, $completion);
	  }

	  @Override
	  public Object loadFeaturedByCategory(
			  final String type,
			  final Continuation $completion) {
	    // category LIKE '%!' keeps only categories ending in "!", and featured > 0 drops rows
	    // whose featured value is 0 or NULL. The joined result has a rowid column from each table.
	    final String _sql = "\n        SELECT \n            *\n        FROM \n            vibes\n        JOIN vibes_categories ON vibes.rowid = vibes_categories.rowid \n        WHERE vibes.type == ? AND category LIKE '%!' AND vibes.featured > 0\n        ";
	    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
	    int _argIndex = 1;
	    if (type == null) {
	      _statement.bindNull(_argIndex);
	    } else {
	      _statement.bindString(_argIndex, type);
	    }
	    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
	    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Map<String, List<VibeEntity>>>() {
	      @Override
	      public Map<String, List<VibeEntity>> call() throws Exception {
	        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
	        try {
	          // Column indices of the map key and of the vibe columns in the joined result
	          final int[][] _columnIndexOfMapKey = AmbiguousColumnResolver.resolve(_cursor.getColumnNames(),
				  new String[][] {new String[] {"category"},new String[] {"rowid","uid","type","created_at","name","thumbnail","mocha_rank","featured","creatives","keywords"}});
	          // Categories keep their first-seen order, and each one maps to the list of its
	          // featured vibes.
	          final Map<String, List<VibeEntity>> _map = new LinkedHashMap<String, List<VibeEntity>>();
	          while (_cursor.moveToNext()) {
	            final String _tmpKey;
	            // Row 0 of the resolver output holds the single index for category.
	            _tmpKey = _cursor.isNull(_columnIndexOfMapKey[0][0]) ? null : _cursor.getString(_columnIndexOfMapKey[0][0]);
	            List<VibeEntity> _item = _map.get(_tmpKey);
	            // Each new category gets an empty list on first sight, so every key read from the
	            // cursor appears in the map.
	            if (_item == null) {
	              _item = new ArrayList<VibeEntity>();
	              _map.put(_tmpKey, _item);
	            }
	            final VibeEntity _item_1;
	            // The entity is built only if at least one of its ten columns is non-NULL;
	            // otherwise the row adds its category key and nothing else.
	            final boolean _cursorHasValue = !_cursor.isNull(_columnIndexOfMapKey[1][0]) || !_cursor.isNull(_columnIndexOfMapKey[1][1]) || !_cursor.isNull(_columnIndexOfMapKey[1][2]) || !_cursor.isNull(_columnIndexOfMapKey[1][3]) || !_cursor.isNull(_columnIndexOfMapKey[1][4]) || !_cursor.isNull(_columnIndexOfMapKey[1][5]) || !_cursor.isNull(_columnIndexOfMapKey[1][6]) || !_cursor.isNull(_columnIndexOfMapKey[1][7]) || !_cursor.isNull(_columnIndexOfMapKey[1][8]) || !_cursor.isNull(_columnIndexOfMapKey[1][9]);
	            if (_cursorHasValue) {
	              final int _tmpVibeId;
	              // Index k in _columnIndexOfMapKey[1] matches the kth name passed to resolve, so
	              // rowid is at [1][0] and keywords at [1][9].
	              _tmpVibeId = _cursor.getInt(_columnIndexOfMapKey[1][0]);
	              final String _tmpUid;
	              if (_cursor.isNull(_columnIndexOfMapKey[1][1])) {
	                _tmpUid = null;
	              } else {
	                _tmpUid = _cursor.getString(_columnIndexOfMapKey[1][1]);
	              }
	              final String _tmpType;
	              if (_cursor.isNull(_columnIndexOfMapKey[1][2])) {
	                _tmpType = null;
	              } else {
	                _tmpType = _cursor.getString(_columnIndexOfMapKey[1][2]);
	              }
	              final long _tmpCreatedAt;
	              _tmpCreatedAt = _cursor.getLong(_columnIndexOfMapKey[1][3]);
	              final String _tmpName;
	              if (_cursor.isNull(_columnIndexOfMapKey[1][4])) {
	                _tmpName = null;
	              } else {
	                _tmpName = _cursor.getString(_columnIndexOfMapKey[1][4]);
	              }
	              final String _tmpThumbnail;
	              if (_cursor.isNull(_columnIndexOfMapKey[1][5])) {
	                _tmpThumbnail = null;
	              } else {
	                _tmpThumbnail = _cursor.getString(_columnIndexOfMapKey[1][5]);
	              }
	              final int _tmpMochaRank;
	              _tmpMochaRank = _cursor.getInt(_columnIndexOfMapKey[1][6]);
	              final Boolean _tmpFeatured;
	              final Integer _tmp;
	              if (_cursor.isNull(_columnIndexOfMapKey[1][7])) {
	                _tmp = null;
	              } else {
	                _tmp = _cursor.getInt(_columnIndexOfMapKey[1][7]);
	              }
	              _tmpFeatured = _tmp == null ? null : _tmp != 0;
	              final String _tmpCreatives;
	              if (_cursor.isNull(_columnIndexOfMapKey[1][8])) {
	                _tmpCreatives = null;
	              } else {
	                _tmpCreatives = _cursor.getString(_columnIndexOfMapKey[1][8]);
	              }
	              final String _tmpKeywords;
	              if (_cursor.isNull(_columnIndexOfMapKey[1][9])) {
	                _tmpKeywords = null;
	              } else {
	                _tmpKeywords = _cursor.getString(_columnIndexOfMapKey[1][9]);
	              }
	              _item_1 = new VibeEntity(_tmpVibeId,_tmpUid,_tmpType,_tmpCreatedAt,_tmpName,_tmpThumbnail,_tmpMochaRank,_tmpFeatured,_tmpCreatives,_tmpKeywords);
	            } else {
	              _item_1 = null;
	            }
	            if (_item_1 != null) {
	              _item.add(_item_1);
	            }
	          }
	          return _map;
	        } finally {
	          _cursor.close();
	          _statement.release();
	        }
	      }
	    }, $completion);
	  }

	  /**
	   * The method returns an empty list because every column maps to a string, a long, an int, or
	   * the integer form of featured.
	   */
	  public static List<Class<?>> getRequiredConverters() {
	    return Collections.emptyList();
	  }
}
