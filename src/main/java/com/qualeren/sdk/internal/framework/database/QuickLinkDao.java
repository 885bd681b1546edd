/*
 * Stores quick links in the quicklinks table through Room and reads them back paired with their
 * analytics rows. getAll reads every quick link inside one transaction and gathers their uids into
 * a map. It fills that map from the analytics table in a second query, then attaches each link's
 * entry, which is null when no row matched. insertAll writes through an INSERT OR REPLACE adapter,
 * and clear uses a shared delete-all statement; each runs in its own transaction. Cursors and
 * pooled queries are closed or released in finally blocks.
 */
package com.qualeren.sdk.internal.framework.database;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class QuickLinkDao implements BrandStore {
    /**
     * The database used by every method and by the statement holders built in the constructor.
     */
    private final RoomDatabase db;

    /**
     * Writes QuickLinkEntity rows. With INSERT OR REPLACE, a row that conflicts on a unique or
     * primary key is replaced instead of failing.
     */
    private final EntityInsertionAdapter insertAdapter;

    private final SharedSQLiteStatement deleteByUidStatement;

    /**
     * Delete-all statement, borrowed and returned by clear.
     */
    private final SharedSQLiteStatement clearStatement;

    public QuickLinkDao(RoomDatabase db) {
        this.db = db;
        this.insertAdapter = new EntityInsertionAdapter(db) {
            @Override
            protected String createQuery() {
                // Seven columns, bound by position in this order by bindEntity below.
                return "INSERT OR REPLACE INTO `quicklinks` (`uid`,`title`,`link`,`thumbnail`,`value`,`packageName`,`fallbackUrl`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object value) {
                bindEntity(statement, (QuickLinkEntity) value);
            }

            // Binds seven getters in turn to parameters 1 to 7. Any null value, including a null
            // score, is bound as SQL NULL. The score is bound as a double.
            protected void bindEntity(SupportSQLiteStatement statement, QuickLinkEntity item) {
                if (item.getUid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, item.getUid());
                }
                if (item.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, item.getTitle());
                }
                if (item.getLink() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, item.getLink());
                }
                if (item.getIconUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, item.getIconUrl());
                }
                if (item.getScore() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindDouble(5, item.getScore());
                }
                if (item.getDescription() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, item.getDescription());
                }
                if (item.getLabel() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, item.getLabel());
                }
            }
        };
        this.deleteByUidStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE from quicklinks WHERE uid=?";
            }
        };
        this.clearStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM quicklinks";
            }
        };
    }

    /**
     * Fills a map whose keys are quick link uids and whose values start as null. A key that has an
     * analytics row gets that row as its value, and the others stay null. getAll calls it inside
     * its own transaction.
     */
    private void loadAnalytics(final ArrayMap<String, AnalyticEntity> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // With no keys there is nothing to look up, so no query runs.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Too many keys for one statement's bind arguments: fetch in chunks.
        if (_map.size() > 999) {
            // The callback re-enters this method through loadAnalyticsChunk with a smaller map, so
            // each query binds fewer keys.
            RelationUtil.recursiveFetchArrayMap(
                    _map, false, new Function1<ArrayMap<String, AnalyticEntity>, Unit>() {
                        @Override
                        public Unit invoke(ArrayMap<String, AnalyticEntity> mapping) {
                            return loadAnalyticsChunk(mapping);
                        }
                    });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The SELECT fixes the column order, which is why the loop below reads columns by position
        // 0 to 4 rather than by name.
        _stringBuilder.append("SELECT `rowid`,`uid`,`type`,`clicks`,`impressions` FROM `analytics` WHERE `uid` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One bound argument per key. For example, 3 uids give "IN (?,?,?)" with 3 bindings.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uid");
            // If the result has no uid column, the method returns with every value still null.
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                if (_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                }
                // A row is kept only when its uid is a key of the map. A later row with the same
                // uid overwrites the earlier one, so the last row read wins.
                if (_tmpKey != null) {
                    if (_map.containsKey(_tmpKey)) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(0);
                        final String _tmpUid;
                        if (_cursor.isNull(1)) {
                            _tmpUid = null;
                        } else {
                            _tmpUid = _cursor.getString(1);
                        }
                        final String _tmpType;
                        if (_cursor.isNull(2)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(2);
                        }
                        final int _tmpClicks;
                        // clicks and impressions are read as ints.
                        _tmpClicks = _cursor.getInt(3);
                        final int _tmpImpressions;
                        _tmpImpressions = _cursor.getInt(4);
                        AnalyticEntity _item_1 = new AnalyticEntity(_tmpId, _tmpUid, _tmpType, _tmpClicks, _tmpImpressions);
                        _map.put(_tmpKey, _item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Reports no type converter classes for this store.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Bridges the Kotlin callback used for chunked fetching to loadAnalytics. It returns
     * Unit.INSTANCE because the callback type requires a value.
     */
    private Unit loadAnalyticsChunk(ArrayMap<String, AnalyticEntity> mapping) {
        loadAnalytics(mapping);
        return Unit.INSTANCE;
    }

    @Override
    public int count() {
        // A single aggregate row. The 0 branch only covers an empty cursor.
        final String _sql = "SELECT COUNT() FROM quicklinks";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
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
            _statement.release();
        }
    }

    @Override
    public void insertAll(List<QuickLinkEntity> quicklinks) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertAdapter.insert(quicklinks);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<QuickLinkWithMetadata> getAll() {
        final String _sql = "SELECT * FROM quicklinks";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The same cursor is walked twice: first to collect uids, then to build the results.
            final Cursor _cursorIndices = DBUtil.query(db, _statement, true, null);
            try {
                final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "uid");
                final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "title");
                final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "link");
                final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "thumbnail");
                final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "value");
                final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "packageName");
                final int _cursorIndexOfFallbackUrl = CursorUtil.getColumnIndexOrThrow(_cursorIndices, "fallbackUrl");
                // Uid-keyed map with null placeholder values. Duplicate uids collapse to one key
                // and one lookup.
                final ArrayMap<String, AnalyticEntity> _tmpcom_mocha_sdk_internal_framework_database_AnalyticEntity = new ArrayMap<String, AnalyticEntity>();
                while (_cursorIndices.moveToNext()) {
                    final String _tmpKey;
                    if (_cursorIndices.isNull(_cursorIndexOfUid)) {
                        _tmpKey = null;
                    } else {
                        _tmpKey = _cursorIndices.getString(_cursorIndexOfUid);
                    }
                    // Rows with a null uid add no key, so no analytics are fetched for them.
                    if (_tmpKey != null) {
                        _tmpcom_mocha_sdk_internal_framework_database_AnalyticEntity.put(_tmpKey, null);
                    }
                }
                // Rewinds to before the first row so the second loop starts again at row 0.
                // Without this, the second loop would read nothing.
                _cursorIndices.moveToPosition(-1);
                loadAnalytics(_tmpcom_mocha_sdk_internal_framework_database_AnalyticEntity);
                final List<QuickLinkWithMetadata> _result = new ArrayList<QuickLinkWithMetadata>(_cursorIndices.getCount());
                while (_cursorIndices.moveToNext()) {
                    final QuickLinkEntity _item;
                    final String _tmpUid;
                    if (_cursorIndices.isNull(_cursorIndexOfUid)) {
                        _tmpUid = null;
                    } else {
                        _tmpUid = _cursorIndices.getString(_cursorIndexOfUid);
                    }
                    final String _tmpTitle;
                    if (_cursorIndices.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursorIndices.getString(_cursorIndexOfTitle);
                    }
                    final String _tmpLink;
                    if (_cursorIndices.isNull(_cursorIndexOfLink)) {
                        _tmpLink = null;
                    } else {
                        _tmpLink = _cursorIndices.getString(_cursorIndexOfLink);
                    }
                    final String _tmpThumbnail;
                    if (_cursorIndices.isNull(_cursorIndexOfThumbnail)) {
                        _tmpThumbnail = null;
                    } else {
                        _tmpThumbnail = _cursorIndices.getString(_cursorIndexOfThumbnail);
                    }
                    final Double _tmpValue;
                    if (_cursorIndices.isNull(_cursorIndexOfValue)) {
                        _tmpValue = null;
                    } else {
                        _tmpValue = _cursorIndices.getDouble(_cursorIndexOfValue);
                    }
                    final String _tmpPackageName;
                    if (_cursorIndices.isNull(_cursorIndexOfPackageName)) {
                        _tmpPackageName = null;
                    } else {
                        _tmpPackageName = _cursorIndices.getString(_cursorIndexOfPackageName);
                    }
                    final String _tmpFallbackUrl;
                    if (_cursorIndices.isNull(_cursorIndexOfFallbackUrl)) {
                        _tmpFallbackUrl = null;
                    } else {
                        _tmpFallbackUrl = _cursorIndices.getString(_cursorIndexOfFallbackUrl);
                    }
                    // Arguments follow the order of the column reads above.
                    _item = new QuickLinkEntity(_tmpUid, _tmpTitle, _tmpLink, _tmpThumbnail, _tmpValue, _tmpPackageName, _tmpFallbackUrl);
                    // The uid is read again as the relation key. A null uid, or a uid with no
                    // analytics row, gives a QuickLinkWithMetadata with null analytics.
                    final String _tmpAnalyticsKey;
                    if (_cursorIndices.isNull(_cursorIndexOfUid)) {
                        _tmpAnalyticsKey = null;
                    } else {
                        _tmpAnalyticsKey = _cursorIndices.getString(_cursorIndexOfUid);
                    }
                    final AnalyticEntity _tmpAnalyticsRelation;
                    // A link whose uid has no analytics row gets the placeholder null.
                    if (_tmpAnalyticsKey != null) {
                        _tmpAnalyticsRelation = _tmpcom_mocha_sdk_internal_framework_database_AnalyticEntity.get(_tmpAnalyticsKey);
                    } else {
                        _tmpAnalyticsRelation = null;
                    }
                    _result.add(new QuickLinkWithMetadata(_item, _tmpAnalyticsRelation));
                }
                // Marked successful only after every row is built. The outer finally then ends the
                // transaction, even after a failure.
                db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursorIndices.close();
                _statement.release();
            }
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void clear() {
        db.assertNotSuspendingTransaction();
        // Borrows the cached statement. The outer finally returns it even if the transaction
        // throws.
        final SupportSQLiteStatement _stmt = clearStatement.acquire();
        try {
            db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            clearStatement.release(_stmt);
        }
    }
}
