/*
 * Implements the brand keyword store on a Room database over the brands_keywords table, joined
 * with brands (and also with brands_categories for the category filter) when looking brands up.
 * Writes go through three statement holders built once in the constructor: an insert adapter, an
 * update adapter and a shared delete-all statement. Each public write method wraps its work in its
 * own transaction. The two finders build their SQL with one placeholder per set element, bind the
 * keyword, the set members and the limit in that order, and map each result row to a BrandEntity
 * by column name. Every method closes its cursor and releases its query or statement in a finally
 * block, so a failing read or write still frees them.
 */
package com.qualeren.sdk.internal.framework.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class BrandKeywordDaoImpl implements BrandKeywordDao {
    /**
     * The database every method runs on. The adapters and the shared statement built in the
     * constructor are bound to it too.
     */
    private final RoomDatabase db;

    /**
     * Writes BrandKeywordEntity rows with INSERT OR REPLACE. Built once and reused by every
     * insertAll call.
     */
    private final EntityInsertionAdapter insertAdapter;

    /**
     * Updates keyword rows matched by rowid. Used only by updateAll.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Delete-all statement, borrowed and returned by clear through acquire and release.
     */
    private final SharedSQLiteStatement clearStatement;

    /**
     * Only builds the three statement holders around db. No SQL is executed here.
     */
    public BrandKeywordDaoImpl(RoomDatabase db) {
        this.db = db;
        this.insertAdapter = new EntityInsertionAdapter(db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid. Any
                // other id targets that rowid, and OR REPLACE removes an existing row that
                // conflicts on a unique or primary key instead of failing. Example: id 0 adds a
                // new row, while id 42 overwrites the row whose rowid is 42.
                return "INSERT OR REPLACE INTO `brands_keywords` (`rowid`,`uid`,`brand_uid`,`keyword`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object value) {
                // Each list element arrives as Object, and the cast assumes only
                // BrandKeywordEntity values reach this adapter.
                bindEntity(statement, (BrandKeywordEntity) value);
            }

            // Binds the four columns in the order of the INSERT column list. Null strings are
            // bound as SQL NULL rather than being passed to bindString.
            protected void bindEntity(SupportSQLiteStatement statement, BrandKeywordEntity item) {
                statement.bindLong(1, item.getId());
                if (item.getUid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, item.getUid());
                }
                if (item.getBrandUid() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, item.getBrandUid());
                }
                if (item.getKeyword() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, item.getKeyword());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(db) {
            @Override
            protected String createQuery() {
                // The rowid is set to the same id it is matched by, so an update never moves a
                // row, and an entity whose id matches no row changes nothing. OR REPLACE deletes
                // any other row that the new values would collide with on a uniqueness constraint.
                return "UPDATE OR REPLACE `brands_keywords` SET `rowid` = ?,`uid` = ?,`brand_uid` = ?,`keyword` = ? WHERE `rowid` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object value) {
                bindEntity(statement, (BrandKeywordEntity) value);
            }

            protected void bindEntity(SupportSQLiteStatement statement, BrandKeywordEntity item) {
                // Parameters 1 to 4 mirror the insert binding, including null handling, and must
                // keep the order of the SET list.
                statement.bindLong(1, item.getId());
                if (item.getUid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, item.getUid());
                }
                if (item.getBrandUid() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, item.getBrandUid());
                }
                if (item.getKeyword() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, item.getKeyword());
                }
                // Repeats the id for the WHERE clause. Together with parameter 1, this keeps the
                // matched row and its new rowid the same.
                statement.bindLong(5, item.getId());
            }
        };
        this.clearStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Removes every keyword row in one statement. Rows in brands and brands_categories
                // are not touched.
                return "DELETE FROM brands_keywords";
            }
        };
    }

    /**
     * Reports no type converter classes. The list-valued columns in the finders are split by
     * direct calls to StringListConverter instead.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public int count() {
        // COUNT() with no argument counts all rows, the same as COUNT(*).
        final String _sql = "SELECT COUNT() FROM brands_keywords";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room throws here if the calling thread is inside a suspending transaction, where this
        // blocking access is not allowed.
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _result;
            // An aggregate without GROUP BY yields exactly one row, so the 0 branch only covers an
            // empty cursor.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // Runs even when reading throws. release hands the query back to Room's pool, so the
            // object must not be used afterwards.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertAll(List<BrandKeywordEntity> brands) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertAdapter.insert(brands);
            // Marked successful only after every row was written. endTransaction in the finally
            // block then commits, or rolls back if an exception skipped this line.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteByUids(List<String> uids) {
        db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM brands_keywords WHERE uid IN (");
        final int _inputSize = uids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
        int _argIndex = 1;
        // Binds the list in order, starting at index 1. A null entry binds NULL, which an IN test
        // never matches, so it deletes nothing. A duplicate uid only binds the same value twice.
        for (String _item : uids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The statement is compiled before the transaction starts, and the delete runs inside it.
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void clear() {
        db.assertNotSuspendingTransaction();
        // Borrows the cached statement. The outer finally returns it even if the transaction
        // throws, so later calls to clear can reuse it.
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

    @Override
    public void updateAll(List<BrandKeywordEntity> brands) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            updateAdapter.handleMultiple(brands);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<BrandEntity> findBrandsByKeyword(String keyword, Set<String> categories, int limit,
                                           Set<String> excludedBrands) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // DISTINCT keeps a single copy of a brand that joins several keyword or category rows.
        _stringBuilder.append("SELECT DISTINCT b.* FROM brands AS b");
        _stringBuilder.append(" JOIN brands_keywords AS k ON b.uid = k.brand_uid");
        _stringBuilder.append(" JOIN brands_categories AS c ON b.rowid = c.rowid");
        // A null keyword binds NULL, and "= NULL" is never true, so the result is then an empty
        // list.
        _stringBuilder.append(" WHERE k.keyword = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND c.category IN (");
        // One placeholder per category and one per excluded uid, so the SQL text changes with the
        // sizes of both sets.
        final int _inputSize = categories.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append(" AND b.uid NOT IN (");
        final int _inputSize_1 = excludedBrands.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append(")");
        // Ascending order puts the smallest rank first. The limit is bound as the final parameter.
        _stringBuilder.append(" ORDER BY b.mocha_rank LIMIT ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        // Parameters are laid out as the keyword, then the categories, then the excluded uids,
        // then the limit. Example: 2 categories and 1 excluded uid give 5 arguments, with the
        // keyword at 1, categories at 2 and 3, the excluded uid at 4 and the limit at 5.
        final int _argCount = 1 + _inputSize + _inputSize_1 + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        // The categories block always starts right after the keyword.
        _argIndex = 2;
        // Set iteration order only decides which placeholder gets which value, and that does not
        // change an IN test. A null member binds NULL and matches nothing.
        for (String _item : categories) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Start of the excluded-uid block, 1 + category count + 1. With 2 categories this is 4.
        _argIndex = 1 + _inputSize + 1;
        for (String _item_1 : excludedBrands) {
            if (_item_1 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_1);
            }
            _argIndex++;
        }
        // The slot after the last excluded uid. With 2 categories and 1 excluded uid this is 5,
        // the last of the 5 arguments.
        _argIndex = 1 + _inputSize + 1 + _inputSize_1;
        // In SQLite, a negative limit means no upper bound, and a limit of 0 returns no rows.
        _statement.bindLong(_argIndex, limit);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // Columns are looked up by name in b.*. getColumnIndexOrThrow throws if any of these
            // eighteen columns is missing from brands.
            final int _cursorIndexOfRowid = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "short_name");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfOfferLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_label");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "mocha_rank");
            final int _cursorIndexOfRootDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "root_domain");
            final int _cursorIndexOfSite = CursorUtil.getColumnIndexOrThrow(_cursor, "site");
            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            final int _cursorIndexOfIcons = CursorUtil.getColumnIndexOrThrow(_cursor, "icons");
            final int _cursorIndexOfSearchTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "search_terms");
            final int _cursorIndexOfHashtags = CursorUtil.getColumnIndexOrThrow(_cursor, "hashtags");
            final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
            final int _cursorIndexOfSearchUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "search_url");
            final int _cursorIndexOfRecommendable = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendable");
            // Presized to the cursor's row count, which the LIMIT caps when limit is non-negative.
            final List<BrandEntity> _result = new ArrayList<BrandEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BrandEntity _item_2;
                final int _tmpId;
                // The rowid becomes the entity's int id.
                _tmpId = _cursor.getInt(_cursorIndexOfRowid);
                final String _tmpUid;
                // Each nullable text column maps SQL NULL to a Java null. The same pattern repeats
                // for every string field below.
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
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpShortName;
                if (_cursor.isNull(_cursorIndexOfShortName)) {
                    _tmpShortName = null;
                } else {
                    _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
                }
                final String _tmpLink;
                if (_cursor.isNull(_cursorIndexOfLink)) {
                    _tmpLink = null;
                } else {
                    _tmpLink = _cursor.getString(_cursorIndexOfLink);
                }
                final String _tmpOfferLabel;
                if (_cursor.isNull(_cursorIndexOfOfferLabel)) {
                    _tmpOfferLabel = null;
                } else {
                    _tmpOfferLabel = _cursor.getString(_cursorIndexOfOfferLabel);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final int _tmpRank;
                // Read as a plain int. This is the column that orders the rows.
                _tmpRank = _cursor.getInt(_cursorIndexOfRank);
                final String _tmpRootDomain;
                if (_cursor.isNull(_cursorIndexOfRootDomain)) {
                    _tmpRootDomain = null;
                } else {
                    _tmpRootDomain = _cursor.getString(_cursorIndexOfRootDomain);
                }
                final String _tmpSite;
                if (_cursor.isNull(_cursorIndexOfSite)) {
                    _tmpSite = null;
                } else {
                    _tmpSite = _cursor.getString(_cursorIndexOfSite);
                }
                final String _tmpThumbnail;
                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                    _tmpThumbnail = null;
                } else {
                    _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfIcons)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfIcons);
                }
                // icons, search_terms, hashtags and keywords are each stored as one text value and
                // turned into arrays by StringListConverter.splitCommaSeparated. That call
                // receives null when the column is NULL.
                final String[] _tmpIcons = StringListConverter.splitCommaSeparated(_tmp);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfSearchTerms)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfSearchTerms);
                }
                final String[] _tmpSearchTerms = StringListConverter.splitCommaSeparated(_tmp_1);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfHashtags)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfHashtags);
                }
                final String[] _tmpHashtags = StringListConverter.splitCommaSeparated(_tmp_2);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfKeywords)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfKeywords);
                }
                final String[] _tmpKeywords = StringListConverter.splitCommaSeparated(_tmp_3);
                final String _tmpSearchUrl;
                if (_cursor.isNull(_cursorIndexOfSearchUrl)) {
                    _tmpSearchUrl = null;
                } else {
                    _tmpSearchUrl = _cursor.getString(_cursorIndexOfSearchUrl);
                }
                final Boolean _tmpRecommendable;
                final Integer _tmp_4;
                // recommendable is three-state: NULL stays null, 0 becomes false and any other
                // integer becomes true. For example, both 1 and 2 give true.
                if (_cursor.isNull(_cursorIndexOfRecommendable)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfRecommendable);
                }
                if (_tmp_4 == null) {
                    _tmpRecommendable = null;
                } else {
                    _tmpRecommendable = _tmp_4 != 0;
                }
                // Arguments follow the constructor's parameter order. Swapping two fields of the
                // same type would compile but silently mix up their values.
                _item_2 = new BrandEntity(_tmpId, _tmpUid, _tmpType, _tmpTitle, _tmpShortName, _tmpLink, _tmpOfferLabel, _tmpDescription, _tmpRank, _tmpRootDomain, _tmpSite, _tmpThumbnail, _tmpIcons, _tmpSearchTerms, _tmpHashtags, _tmpKeywords, _tmpSearchUrl, _tmpRecommendable);
                _result.add(_item_2);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<BrandEntity> findBrandsByKeywordNoCategory(String keyword, int limit,
                                                     Set<String> excludedBrands) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT DISTINCT b.* FROM brands AS b");
        _stringBuilder.append(" JOIN brands_keywords AS k ON b.uid = k.brand_uid");
        _stringBuilder.append(" WHERE k.keyword = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND b.uid NOT IN (");
        final int _inputSize = excludedBrands.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append(" ORDER BY b.mocha_rank LIMIT ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        // Parameters are the keyword at 1, the excluded uids from 2 onwards and the limit last.
        // Example: 3 excluded uids give 5 arguments, with the limit at 5.
        final int _argCount = 1 + _inputSize + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        _argIndex = 2;
        for (String _item : excludedBrands) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Limit slot is 1 + excluded count + 1, the position right after the last excluded uid.
        _argIndex = 1 + _inputSize + 1;
        _statement.bindLong(_argIndex, limit);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // This row mapping repeats findBrandsByKeyword column by column. A change to
            // BrandEntity or to the brands columns has to be made in both methods.
            final int _cursorIndexOfRowid = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "short_name");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfOfferLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_label");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "mocha_rank");
            final int _cursorIndexOfRootDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "root_domain");
            final int _cursorIndexOfSite = CursorUtil.getColumnIndexOrThrow(_cursor, "site");
            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            final int _cursorIndexOfIcons = CursorUtil.getColumnIndexOrThrow(_cursor, "icons");
            final int _cursorIndexOfSearchTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "search_terms");
            final int _cursorIndexOfHashtags = CursorUtil.getColumnIndexOrThrow(_cursor, "hashtags");
            final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
            final int _cursorIndexOfSearchUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "search_url");
            final int _cursorIndexOfRecommendable = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendable");
            final List<BrandEntity> _result = new ArrayList<BrandEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BrandEntity _item_1;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfRowid);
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
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpShortName;
                if (_cursor.isNull(_cursorIndexOfShortName)) {
                    _tmpShortName = null;
                } else {
                    _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
                }
                final String _tmpLink;
                if (_cursor.isNull(_cursorIndexOfLink)) {
                    _tmpLink = null;
                } else {
                    _tmpLink = _cursor.getString(_cursorIndexOfLink);
                }
                final String _tmpOfferLabel;
                if (_cursor.isNull(_cursorIndexOfOfferLabel)) {
                    _tmpOfferLabel = null;
                } else {
                    _tmpOfferLabel = _cursor.getString(_cursorIndexOfOfferLabel);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final int _tmpRank;
                _tmpRank = _cursor.getInt(_cursorIndexOfRank);
                final String _tmpRootDomain;
                if (_cursor.isNull(_cursorIndexOfRootDomain)) {
                    _tmpRootDomain = null;
                } else {
                    _tmpRootDomain = _cursor.getString(_cursorIndexOfRootDomain);
                }
                final String _tmpSite;
                if (_cursor.isNull(_cursorIndexOfSite)) {
                    _tmpSite = null;
                } else {
                    _tmpSite = _cursor.getString(_cursorIndexOfSite);
                }
                final String _tmpThumbnail;
                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                    _tmpThumbnail = null;
                } else {
                    _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfIcons)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfIcons);
                }
                final String[] _tmpIcons = StringListConverter.splitCommaSeparated(_tmp);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfSearchTerms)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfSearchTerms);
                }
                final String[] _tmpSearchTerms = StringListConverter.splitCommaSeparated(_tmp_1);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfHashtags)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfHashtags);
                }
                final String[] _tmpHashtags = StringListConverter.splitCommaSeparated(_tmp_2);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfKeywords)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfKeywords);
                }
                final String[] _tmpKeywords = StringListConverter.splitCommaSeparated(_tmp_3);
                final String _tmpSearchUrl;
                if (_cursor.isNull(_cursorIndexOfSearchUrl)) {
                    _tmpSearchUrl = null;
                } else {
                    _tmpSearchUrl = _cursor.getString(_cursorIndexOfSearchUrl);
                }
                final Boolean _tmpRecommendable;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfRecommendable)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfRecommendable);
                }
                if (_tmp_4 == null) {
                    _tmpRecommendable = null;
                } else {
                    _tmpRecommendable = _tmp_4 != 0;
                }
                // The constructor order and the null and Boolean handling match the other finder
                // exactly.
                _item_1 = new BrandEntity(_tmpId, _tmpUid, _tmpType, _tmpTitle, _tmpShortName, _tmpLink, _tmpOfferLabel, _tmpDescription, _tmpRank, _tmpRootDomain, _tmpSite, _tmpThumbnail, _tmpIcons, _tmpSearchTerms, _tmpHashtags, _tmpKeywords, _tmpSearchUrl, _tmpRecommendable);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
