/*
 * Stores brand records in a brands table and brand-to-category links in a brands_categories table,
 * and reads brands back by name pattern, by category, or by root domain. Writes go through two
 * insertion adapters that bind entity fields to INSERT OR REPLACE statements, plus one shared
 * DELETE statement, and each write runs in its own transaction. Reads acquire a pooled
 * RoomSQLiteQuery, run it through DBUtil.query, and map each cursor row into a BrandEntity using
 * the same column-by-column conversion. List fields are stored as joined strings through
 * StringListConverter, and the recommendable flag is stored as a nullable 0/1 integer, so the
 * insert code and the read code must change together. Every query and write method first asserts
 * that it is not inside a suspending transaction, and read methods close their cursor and release
 * their query in finally blocks.
 */
package com.qualeren.sdk.internal.framework.database;

import android.database.Cursor;

import java.util.ArrayList;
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

/**
 * Brand rows are keyed by the rowid column, and category link rows carry the same rowid, which is
 * what the category search joins on. Parameters are raw List and Set types, so element types are
 * only checked when the adapters or loops cast them, and a wrong element throws ClassCastException
 * at that point.
 */
public final class BrandDaoImpl implements ProductDao {
    /**
     * Owns the connection and transaction state that all three adapters below are created against,
     * so their statements join whatever transaction a method opens on it.
     */
    private final RoomDatabase database;

    /**
     * Binds one BrandEntity to an 18-column INSERT OR REPLACE on brands and is used only by
     * insertAll.
     */
    private final EntityInsertionAdapter insertionAdapterOfBrand;

    /**
     * Binds one BrandCategoryEntity to an INSERT OR REPLACE on brands_categories and is used only
     * by insertCategories.
     */
    private final EntityInsertionAdapter insertionAdapterOfBrandCategory;

    /**
     * Holds the reusable DELETE FROM brands statement; acquire hands out the compiled statement
     * and release takes it back, as clear does.
     */
    private final SharedSQLiteStatement deleteAllAdapter;

    /**
     * Only builds the adapter objects; no SQL runs here, so constructing the DAO does not touch
     * the database.
     */
    public BrandDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapterOfBrand = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                // The column order here defines bind indices 1 to 18 in bind below, so adding or
                // reordering a column means shifting both. nullif(?, 0) turns an id of 0 into NULL
                // so SQLite assigns a fresh rowid: an entity with id 0 inserts a new row, while id
                // 7 replaces the existing row with rowid 7.
                return "INSERT OR REPLACE INTO `brands` (`rowid`,`uid`,`type`,`title`,`short_name`,`link`,`offer_label`,`description`,`mocha_rank`,`root_domain`,`site`,`thumbnail`,`icons`,`search_terms`,`hashtags`,`keywords`,`search_url`,`recommendable`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final Object item) {
                // The adapter is untyped, so any list element that is not a BrandEntity fails on
                // this cast.
                final BrandEntity entity = (BrandEntity) item;
                // Index 1 is the rowid slot; a value of 0 becomes NULL through nullif in the
                // query.
                statement.bindLong(1, entity.getId());
                // Null strings bind SQL NULL rather than an empty string, and the read methods
                // turn NULL back into null, so null survives a round trip.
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
                if (entity.getTitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getTitle());
                }
                if (entity.getShortName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getShortName());
                }
                if (entity.getLink() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getLink());
                }
                if (entity.getOfferLabel() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getOfferLabel());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getDescription());
                }
                // mocha_rank is a primitive and is always bound as a number, never as NULL.
                statement.bindLong(9, entity.getMochaRank());
                if (entity.getRootDomain() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getRootDomain());
                }
                if (entity.getSite() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getSite());
                }
                if (entity.getThumbnail() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getThumbnail());
                }
                // Each list field is stored as one joined string per column, and a null join
                // result binds NULL. The read methods undo this with splitCommaSeparated, so both
                // sides must keep using the same converter.
                final String iconsTmp = StringListConverter.INSTANCE.joinCommaSeparated(entity.getIcons());
                if (iconsTmp == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, iconsTmp);
                }
                final String searchTermsTmp = StringListConverter.INSTANCE.joinCommaSeparated(entity.getSearchTerms());
                if (searchTermsTmp == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, searchTermsTmp);
                }
                final String hashtagsTmp = StringListConverter.INSTANCE.joinCommaSeparated(entity.getHashtags());
                if (hashtagsTmp == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, hashtagsTmp);
                }
                final String keywordsTmp = StringListConverter.INSTANCE.joinCommaSeparated(entity.getKeywords());
                if (keywordsTmp == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, keywordsTmp);
                }
                if (entity.getSearchUrl() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getSearchUrl());
                }
                // recommendable is a three-state Boolean stored as an integer: null binds NULL,
                // true binds 1 and false binds 0.
                final Integer _tmp;
                if (entity.getRecommendable() == null) {
                    _tmp = null;
                } else {
                    _tmp = entity.getRecommendable() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, _tmp);
                }
            }
        };
        this.insertionAdapterOfBrandCategory = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                // The same nullif rule applies: a category id of 0 inserts a new link row with a
                // generated id. The third value is the brand rowid that the category belongs to,
                // and searchByCategories joins on it.
                return "INSERT OR REPLACE INTO `brands_categories` (`id`,`category`,`rowid`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final Object item) {
                // Any element that is not a BrandCategoryEntity fails on this cast.
                final BrandCategoryEntity entity = (BrandCategoryEntity) item;
                statement.bindLong(1, entity.getId());
                if (entity.getCategory() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCategory());
                }
                // The rowid is bound exactly as given, including 0, because it does not pass
                // through nullif; it must already hold the brand's stored rowid for the join to
                // find the brand.
                statement.bindLong(3, entity.getRowid());
            }
        };
        this.deleteAllAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // This statement names only the brands table; the SQL itself does not delete link
                // rows in brands_categories.
                return "DELETE FROM brands";
            }
        };
    }

    @Override
    public int count() {
        // COUNT() without an argument counts all rows, and the query has no parameters, hence 0
        // arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT() FROM brands", 0);
        // Throws if this blocking call is made while a coroutine-based transaction is open on the
        // calling context.
        database.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal is used.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            // An aggregate query always yields one row, so the 0 fallback only covers an
            // unexpected empty cursor.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled query goes back to Room's pool, and the query
            // object must not be used after release.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List insertAll(final List uid) {
        database.assertNotSuspendingTransaction();
        // All inserts share one transaction: if any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row of the batch.
        database.beginTransaction();
        try {
            final List _result = insertionAdapterOfBrand.insertAndReturnIdsList(uid);
            // Must come after the insert and before endTransaction, or the whole batch is rolled
            // back.
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteByUids(final List uid) {
        database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM brands WHERE uid IN (");
        final int _inputSize = uid.size();
        // Whatever StringUtil.a appends must hold exactly _inputSize placeholders, because the loop
        // below binds indices 1 to _inputSize.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The SQL text depends on the list size, so it is compiled on each call instead of being
        // held in a shared statement.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        // Binding starts at 1: for ["a", "b", "c"], the SQL reads IN (?,?,?) and the values go to
        // indices 1, 2 and 3.
        int _argIndex = 1;
        // Elements are cast to String, so a non-String element throws here before any delete runs.
        for (String _item : (List<String>) uid) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Only execution runs inside the transaction; compiling and binding above happen before it
        // begins.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void clear() {
        database.assertNotSuspendingTransaction();
        // The outer finally returns the shared statement even if the delete or the transaction
        // throws, so later calls to clear can acquire it again.
        final SupportSQLiteStatement _stmt = deleteAllAdapter.acquire();
        try {
            // The transaction sits inside the acquire/release pair, so the statement is released
            // only after the transaction has ended.
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteAllAdapter.release(_stmt);
        }
    }

    @Override
    public void insertCategories(final List product) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapterOfBrandCategory.insert(product);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List searchByCategories(final String searchText, final Set category,
            final int limit) {
        // The length of the IN list follows the set size, so the SQL is built on each call.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append(
                "SELECT DISTINCT b.* FROM brands AS b JOIN brands_categories AS c ON b.rowid = c.rowid WHERE b.short_name LIKE ");
        _stringBuilder.append("?");
        // The doubled backslash in the Java literal yields a single backslash as the SQL escape
        // character, so a pattern containing \% matches a literal percent sign.
        _stringBuilder.append(" ESCAPE '\\' AND c.category IN (");
        final int _inputSize = category.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") LIMIT ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        // search text, one argument per category, then the limit
        final int _argCount = 1 + _inputSize + 1;
        // Example: categories {"a", "b"} give 4 arguments, with the search text at index 1, the
        // categories at 2 and 3, and the limit at 4.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // A null search text binds NULL, and LIKE NULL is never true, so the result is an empty
        // list.
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex = 2;
        // Set iteration order only decides which placeholder receives which category, which does
        // not matter for IN.
        for (String _item : (Set<String>) category) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The limit index follows the last category: for two categories it is 2 + 2 = 4. With an
        // empty set, the SQL reads IN (), which SQLite accepts and which matches nothing, so the
        // method returns an empty list.
        _argIndex = 2 + _inputSize;
        // SQLite treats a negative LIMIT as no limit, while 0 returns no rows.
        _statement.bindLong(_argIndex, limit);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column indexes are looked up once by name and reused for every row, and a missing
            // column throws instead of silently reading the wrong one. Because the query selects
            // b.*, these are the brands column names.
            final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "short_name");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfOfferLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_label");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfMochaRank = CursorUtil.getColumnIndexOrThrow(_cursor, "mocha_rank");
            final int _cursorIndexOfRootDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "root_domain");
            final int _cursorIndexOfSite = CursorUtil.getColumnIndexOrThrow(_cursor, "site");
            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            final int _cursorIndexOfIcons = CursorUtil.getColumnIndexOrThrow(_cursor, "icons");
            final int _cursorIndexOfSearchTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "search_terms");
            final int _cursorIndexOfHashtags = CursorUtil.getColumnIndexOrThrow(_cursor, "hashtags");
            final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
            final int _cursorIndexOfSearchUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "search_url");
            final int _cursorIndexOfRecommendable = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendable");
            // The initial capacity is the cursor's row count, which LIMIT has already capped.
            final List<BrandEntity> _result = new ArrayList<BrandEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BrandEntity _item_1;
                final int _tmpRowId;
                // rowid goes into the entity, so passing that entity back to insertAll replaces
                // this same row instead of adding a new one.
                _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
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
                final int _tmpMochaRank;
                // mocha_rank has no null check and is read as a plain int, mirroring how it is
                // always bound as a number on insert.
                _tmpMochaRank = _cursor.getInt(_cursorIndexOfMochaRank);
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
                final String[] _tmpIcons;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfIcons)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfIcons);
                }
                // A NULL column is passed to the converter as null, so the converter's null
                // handling decides which array the entity receives.
                _tmpIcons = StringListConverter.INSTANCE.splitCommaSeparated(_tmp);
                final String[] _tmpSearchTerms;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfSearchTerms)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfSearchTerms);
                }
                _tmpSearchTerms = StringListConverter.INSTANCE.splitCommaSeparated(_tmp_1);
                final String[] _tmpHashtags;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfHashtags)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfHashtags);
                }
                _tmpHashtags = StringListConverter.INSTANCE.splitCommaSeparated(_tmp_2);
                final String[] _tmpKeywords;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfKeywords)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfKeywords);
                }
                _tmpKeywords = StringListConverter.INSTANCE.splitCommaSeparated(_tmp_3);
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
                // This reverses the insert encoding: NULL gives null, 0 gives false, and any other
                // value such as 1 or 2 gives true.
                if (_tmp_4 == null) {
                    _tmpRecommendable = null;
                } else {
                    _tmpRecommendable = _tmp_4 != 0;
                }
                // The argument order must match the BrandEntity constructor, and it follows the
                // same column order as the insert query.
                _item_1 = new BrandEntity(_tmpRowId, _tmpUid, _tmpType, _tmpTitle, _tmpShortName,
                        _tmpLink, _tmpOfferLabel, _tmpDescription, _tmpMochaRank, _tmpRootDomain,
                        _tmpSite, _tmpThumbnail, _tmpIcons, _tmpSearchTerms, _tmpHashtags,
                        _tmpKeywords, _tmpSearchUrl, _tmpRecommendable);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query is released even when mapping throws, such
            // as on a missing column.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List searchByName(final String searchText, final int limit) {
        // The SQL text is fixed, so the pooled query is acquired with exactly 2 arguments: the
        // pattern at index 1 and the limit at index 2.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT DISTINCT b.* FROM brands AS b WHERE b.short_name LIKE ? ESCAPE '\\' LIMIT ?",
                2);
        int _argIndex = 1;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex = 2;
        // Negative limits return every match, and 0 returns an empty list.
        _statement.bindLong(_argIndex, limit);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Each index is resolved once per call and reused for every row in the loop below.
            final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "short_name");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfOfferLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_label");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfMochaRank = CursorUtil.getColumnIndexOrThrow(_cursor, "mocha_rank");
            final int _cursorIndexOfRootDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "root_domain");
            final int _cursorIndexOfSite = CursorUtil.getColumnIndexOrThrow(_cursor, "site");
            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            final int _cursorIndexOfIcons = CursorUtil.getColumnIndexOrThrow(_cursor, "icons");
            final int _cursorIndexOfSearchTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "search_terms");
            final int _cursorIndexOfHashtags = CursorUtil.getColumnIndexOrThrow(_cursor, "hashtags");
            final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
            final int _cursorIndexOfSearchUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "search_url");
            final int _cursorIndexOfRecommendable = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendable");
            // Presized to the row count so the list does not grow while rows are added.
            final List<BrandEntity> _result = new ArrayList<BrandEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BrandEntity _item;
                final int _tmpRowId;
                // rowid carries into the entity so that a later insertAll replaces this row
                // instead of duplicating it.
                _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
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
                final int _tmpMochaRank;
                _tmpMochaRank = _cursor.getInt(_cursorIndexOfMochaRank);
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
                final String[] _tmpIcons;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfIcons)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfIcons);
                }
                // Converter output for NULL columns depends on StringListConverter, the same as in
                // the category search.
                _tmpIcons = StringListConverter.INSTANCE.splitCommaSeparated(_tmp);
                final String[] _tmpSearchTerms;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfSearchTerms)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfSearchTerms);
                }
                _tmpSearchTerms = StringListConverter.INSTANCE.splitCommaSeparated(_tmp_1);
                final String[] _tmpHashtags;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfHashtags)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfHashtags);
                }
                _tmpHashtags = StringListConverter.INSTANCE.splitCommaSeparated(_tmp_2);
                final String[] _tmpKeywords;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfKeywords)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfKeywords);
                }
                _tmpKeywords = StringListConverter.INSTANCE.splitCommaSeparated(_tmp_3);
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
                // NULL gives null, 0 gives false, and any other integer gives true.
                if (_tmp_4 == null) {
                    _tmpRecommendable = null;
                } else {
                    _tmpRecommendable = _tmp_4 != 0;
                }
                // Built in the same column order as the insert binding, so a new column must be
                // added to the query, the binding and all three mappings.
                _item = new BrandEntity(_tmpRowId, _tmpUid, _tmpType, _tmpTitle, _tmpShortName,
                        _tmpLink, _tmpOfferLabel, _tmpDescription, _tmpMochaRank, _tmpRootDomain,
                        _tmpSite, _tmpThumbnail, _tmpIcons, _tmpSearchTerms, _tmpHashtags,
                        _tmpKeywords, _tmpSearchUrl, _tmpRecommendable);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on every exit path, so the pooled query returns to the pool even after an
            // exception.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public BrandEntity getBannerByUid(final String domain) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT DISTINCT b.* FROM brands AS b WHERE b.root_domain = ?", 1);
        int _argIndex = 1;
        if (domain == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, domain);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // The same name-based index lookup as the list queries, done once before the single
            // row is read.
            final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "short_name");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfOfferLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_label");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfMochaRank = CursorUtil.getColumnIndexOrThrow(_cursor, "mocha_rank");
            final int _cursorIndexOfRootDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "root_domain");
            final int _cursorIndexOfSite = CursorUtil.getColumnIndexOrThrow(_cursor, "site");
            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            final int _cursorIndexOfIcons = CursorUtil.getColumnIndexOrThrow(_cursor, "icons");
            final int _cursorIndexOfSearchTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "search_terms");
            final int _cursorIndexOfHashtags = CursorUtil.getColumnIndexOrThrow(_cursor, "hashtags");
            final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
            final int _cursorIndexOfSearchUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "search_url");
            final int _cursorIndexOfRecommendable = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendable");
            // Assigned exactly once on either branch, so the method returns either a mapped entity
            // or null.
            final BrandEntity _result;
            // moveToFirst returns false on an empty cursor, which leads to the null result.
            if (_cursor.moveToFirst()) {
                final String _tmpUid;
                final int _tmpRowId;
                // rowid is read before uid here, unlike the list queries; only the column indexes
                // decide which value is read, so the order of these reads has no effect.
                _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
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
                final int _tmpMochaRank;
                _tmpMochaRank = _cursor.getInt(_cursorIndexOfMochaRank);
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
                final String[] _tmpIcons;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfIcons)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfIcons);
                }
                // NULL column values are passed to the converter unchanged, and it decides what
                // array results.
                _tmpIcons = StringListConverter.INSTANCE.splitCommaSeparated(_tmp);
                final String[] _tmpSearchTerms;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfSearchTerms)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfSearchTerms);
                }
                _tmpSearchTerms = StringListConverter.INSTANCE.splitCommaSeparated(_tmp_1);
                final String[] _tmpHashtags;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfHashtags)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfHashtags);
                }
                _tmpHashtags = StringListConverter.INSTANCE.splitCommaSeparated(_tmp_2);
                final String[] _tmpKeywords;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfKeywords)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfKeywords);
                }
                _tmpKeywords = StringListConverter.INSTANCE.splitCommaSeparated(_tmp_3);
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
                // The same three-way decode as the list queries: NULL gives null, 0 gives false,
                // and nonzero gives true.
                if (_tmp_4 == null) {
                    _tmpRecommendable = null;
                } else {
                    _tmpRecommendable = _tmp_4 != 0;
                }
                // Uses the same constructor argument order as the two list queries.
                _result = new BrandEntity(_tmpRowId, _tmpUid, _tmpType, _tmpTitle, _tmpShortName,
                        _tmpLink, _tmpOfferLabel, _tmpDescription, _tmpMochaRank, _tmpRootDomain,
                        _tmpSite, _tmpThumbnail, _tmpIcons, _tmpSearchTerms, _tmpHashtags,
                        _tmpKeywords, _tmpSearchUrl, _tmpRecommendable);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closes the cursor and releases the query whether a row was found, none was found, or
            // mapping threw.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reports no type converters for this DAO; the list fields are converted by calling
     * StringListConverter directly in the bind and read code.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }
}
