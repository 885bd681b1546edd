/*
 * Keeps a searchable product cache in two tables: products holds one row per product, and
 * products_categories links category names to a product's rowid. insertAll returns the rowids
 * SQLite assigned, and category rows need those values before insertCategories can link them. The
 * two searches match short_name against a LIKE pattern used exactly as given, one of them also
 * filters by categories through a join, and both cap the row count and build each ProductEntity
 * column by column. Every write runs in a transaction that rolls back if a step throws.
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
 * Reads and writes the products and products_categories tables, in the same way BrandDaoImpl does
 * for brands. A null field is stored and returned as null.
 */
public final class CacheDaoImpl implements CacheDao {
    private final RoomDatabase database;

    /**
     * Reused compiled INSERT OR REPLACE for products; it binds 14 values in the column order of
     * its SQL text.
     */
    private final EntityInsertionAdapter insertionAdapterOfProduct;

    /**
     * Reused compiled insert for category rows, kept apart from the product adapter so that each
     * table has its own statement.
     */
    private final EntityInsertionAdapter insertionAdapterOfProductCategory;

    /**
     * Compiled once and reused by clear; it removes only products rows and leaves
     * products_categories as it is.
     */
    private final SharedSQLiteStatement deleteAllAdapter;

    public CacheDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapterOfProduct = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, which lets SQLite assign a fresh rowid.
                return "INSERT OR REPLACE INTO `products` (`rowid`,`uid`,`name`,`short_name`,`sector`,`price`,`link`,`offer_label`,`mocha_rank`,`root_domain`,`site`,`thumbnail`,`logo`,`keywords`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Bind positions 1 to 14 follow the column list of the INSERT text, so moving a column
            // there means moving its bind here.
            @Override
            protected void bind(final SupportSQLiteStatement statement, final Object item) {
                final ProductEntity entity = (ProductEntity) item;
                // An id of 0 becomes NULL in the SQL and gets a new rowid; any other id replaces
                // the row that already has that rowid.
                statement.bindLong(1, entity.getId());
                // Each nullable text field is bound as NULL when null and as its text otherwise;
                // mocha_rank at position 9 is a primitive and is always bound as a long.
                if (entity.getUid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getUid());
                }
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                if (entity.getShortName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getShortName());
                }
                if (entity.getSector() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getSector());
                }
                if (entity.getPrice() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getPrice());
                }
                if (entity.getLink() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getLink());
                }
                if (entity.getOfferLabel() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getOfferLabel());
                }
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
                if (entity.getLogo() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getLogo());
                }
                // The keyword list is flattened into one comma-joined string; a null result from
                // the join is bound as NULL.
                final String keywordsTmp = StringListConverter.joinCommaSeparated(entity.getKeywords());
                if (keywordsTmp == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, keywordsTmp);
                }
            }
        };
        // Links a product to its categories through the product's rowid.
        this.insertionAdapterOfProductCategory = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                // As with products, an id of 0 lets SQLite pick the category row's id; position 3
                // takes the product rowid.
                return "INSERT OR REPLACE INTO `products_categories` (`id`,`category`,`rowid`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final Object item) {
                final ProductCategoryEntity entity = (ProductCategoryEntity) item;
                statement.bindLong(1, entity.getId());
                if (entity.getCategory() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCategory());
                }
                // This product rowid, as insertAll returns it, is the value both searches join on
                // with p.rowid = c.rowid.
                statement.bindLong(3, entity.getRowid());
            }
        };
        this.deleteAllAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM products";
            }
        };
    }

    /**
     * Counts only products rows, not category rows; if the cursor has no first row the result is
     * 0.
     */
    @Override
    public int count() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT() FROM products", 0);
        // Checks that the call is not made inside a suspending Room transaction on this thread,
        // where this blocking query must not run.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
    public List<Long> insertAll(final List products) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Ids come back in list order: for products with ids 0, 0 and 7 the result holds two
            // new rowids and then 7.
            final List<Long> _result = insertionAdapterOfProduct.insertAndReturnIdsList(products);
            // A throw before this line skips the commit, so endTransaction rolls back every
            // product in the list and no ids are returned.
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteByUids(final List uids) {
        database.assertNotSuspendingTransaction();
        // For the uids a and b the text becomes DELETE FROM products WHERE uid IN (?,?), bound at
        // positions 1 and 2.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM products WHERE uid IN (");
        final int _inputSize = uids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled on every call, because the number of placeholders follows the
        // size of the list.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : (List<String>) uids) {
            // A null uid is bound as NULL and matches no row, because uid IN (NULL) is never true.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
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
        // The shared DELETE is borrowed and then released in the outer finally, even when the
        // delete throws.
        final SupportSQLiteStatement _stmt = deleteAllAdapter.acquire();
        try {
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

    /**
     * Adds all category rows in one transaction; a throw on any row rolls back the whole list.
     */
    @Override
    public void insertCategories(final List categories) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapterOfProductCategory.insert(categories);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<ProductEntity> searchByCategories(final String searchText, final Set<String> categories,
            final int limit) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // DISTINCT keeps one row per product when several of its categories are in the set: a
        // product linked to two of the searched categories joins twice but appears once.
        _stringBuilder.append(
                "SELECT DISTINCT p.* FROM products AS p JOIN products_categories AS c ON p.rowid = c.rowid WHERE p.short_name LIKE ");
        _stringBuilder.append("?");
        // ESCAPE with a backslash lets a caller write \% or \_ for a literal percent or
        // underscore; the search text is bound as the whole pattern, and no wildcards are added
        // here.
        _stringBuilder.append(" ESCAPE '\\' AND c.category IN (");
        final int _inputSize = categories.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") LIMIT ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        // search text, one argument per category, then the limit
        final int _argCount = 1 + _inputSize + 1;
        // For 3 categories this is 1 + 3 + 1 = 5 arguments: the text at 1, the categories at 2 to
        // 4 and the limit at 5.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // A null search text is bound as NULL, and LIKE NULL is never true, so no rows come back.
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex = 2;
        // The set's iteration order decides which category fills which placeholder, which makes no
        // difference to IN.
        for (String _item : categories) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Moves past the last category placeholder; with an empty set the limit lands at position
        // 2.
        _argIndex = 2 + _inputSize;
        // The limit caps the rows after DISTINCT; a negative value sets no upper bound in SQLite.
        _statement.bindLong(_argIndex, limit);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column indexes are looked up by name once, so the row loop reads by index; a missing
            // column throws here.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "short_name");
            final int _cursorIndexOfSector = CursorUtil.getColumnIndexOrThrow(_cursor, "sector");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfOfferLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_label");
            final int _cursorIndexOfMochaRank = CursorUtil.getColumnIndexOrThrow(_cursor, "mocha_rank");
            final int _cursorIndexOfRootDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "root_domain");
            final int _cursorIndexOfSite = CursorUtil.getColumnIndexOrThrow(_cursor, "site");
            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
            final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
            // The list is sized to the cursor's row count, so it does not grow during the loop.
            final List<ProductEntity> _result = new ArrayList<ProductEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final int _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpUid = _cursor.isNull(_cursorIndexOfUid) ? null : _cursor.getString(_cursorIndexOfUid);
                final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                final String _tmpShortName = _cursor.isNull(_cursorIndexOfShortName) ? null : _cursor.getString(_cursorIndexOfShortName);
                final String _tmpSector = _cursor.isNull(_cursorIndexOfSector) ? null : _cursor.getString(_cursorIndexOfSector);
                final String _tmpPrice = _cursor.isNull(_cursorIndexOfPrice) ? null : _cursor.getString(_cursorIndexOfPrice);
                final String _tmpLink = _cursor.isNull(_cursorIndexOfLink) ? null : _cursor.getString(_cursorIndexOfLink);
                final String _tmpOfferLabel = _cursor.isNull(_cursorIndexOfOfferLabel) ? null : _cursor.getString(_cursorIndexOfOfferLabel);
                // mocha_rank is read with getInt and no null check, matching the bind side, which
                // always writes it as a long.
                final int _tmpMochaRank = _cursor.getInt(_cursorIndexOfMochaRank);
                final String _tmpRootDomain = _cursor.isNull(_cursorIndexOfRootDomain) ? null : _cursor.getString(_cursorIndexOfRootDomain);
                final String _tmpSite = _cursor.isNull(_cursorIndexOfSite) ? null : _cursor.getString(_cursorIndexOfSite);
                final String _tmpThumbnail = _cursor.isNull(_cursorIndexOfThumbnail) ? null : _cursor.getString(_cursorIndexOfThumbnail);
                final String _tmpLogo = _cursor.isNull(_cursorIndexOfLogo) ? null : _cursor.getString(_cursorIndexOfLogo);
                // The keywords column holds the comma-joined text written by joinCommaSeparated.
                final String[] _tmpKeywords = StringListConverter.splitCommaSeparated(_cursor.isNull(_cursorIndexOfKeywords) ? null : _cursor.getString(_cursorIndexOfKeywords));
                // The arguments follow the order the ProductEntity constructor takes, with the
                // split keyword array last.
                _result.add(new ProductEntity(_tmpId, _tmpUid, _tmpName, _tmpShortName, _tmpSector, _tmpPrice, _tmpLink, _tmpOfferLabel, _tmpMochaRank, _tmpRootDomain, _tmpSite, _tmpThumbnail, _tmpLogo, _tmpKeywords));
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query both run, even when a read or the
            // mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Uses the same pattern, escape and limit rules as searchByCategories but has no category
     * join: two arguments, the text at 1 and the limit at 2.
     */
    @Override
    public List<ProductEntity> searchByName(final String searchText, final int limit) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT DISTINCT p.* FROM products AS p WHERE p.short_name LIKE ? ESCAPE '\\' LIMIT ?",
                2);
        int _argIndex = 1;
        // A null search text is bound as NULL, so the LIKE is never true and the result is empty.
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, limit);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Rows map to ProductEntity exactly as in searchByCategories, so any change to the
            // products columns must be made in both methods.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "short_name");
            final int _cursorIndexOfSector = CursorUtil.getColumnIndexOrThrow(_cursor, "sector");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfOfferLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "offer_label");
            final int _cursorIndexOfMochaRank = CursorUtil.getColumnIndexOrThrow(_cursor, "mocha_rank");
            final int _cursorIndexOfRootDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "root_domain");
            final int _cursorIndexOfSite = CursorUtil.getColumnIndexOrThrow(_cursor, "site");
            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
            final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
            final List<ProductEntity> _result = new ArrayList<ProductEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final int _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpUid = _cursor.isNull(_cursorIndexOfUid) ? null : _cursor.getString(_cursorIndexOfUid);
                final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                final String _tmpShortName = _cursor.isNull(_cursorIndexOfShortName) ? null : _cursor.getString(_cursorIndexOfShortName);
                final String _tmpSector = _cursor.isNull(_cursorIndexOfSector) ? null : _cursor.getString(_cursorIndexOfSector);
                final String _tmpPrice = _cursor.isNull(_cursorIndexOfPrice) ? null : _cursor.getString(_cursorIndexOfPrice);
                final String _tmpLink = _cursor.isNull(_cursorIndexOfLink) ? null : _cursor.getString(_cursorIndexOfLink);
                final String _tmpOfferLabel = _cursor.isNull(_cursorIndexOfOfferLabel) ? null : _cursor.getString(_cursorIndexOfOfferLabel);
                final int _tmpMochaRank = _cursor.getInt(_cursorIndexOfMochaRank);
                final String _tmpRootDomain = _cursor.isNull(_cursorIndexOfRootDomain) ? null : _cursor.getString(_cursorIndexOfRootDomain);
                final String _tmpSite = _cursor.isNull(_cursorIndexOfSite) ? null : _cursor.getString(_cursorIndexOfSite);
                final String _tmpThumbnail = _cursor.isNull(_cursorIndexOfThumbnail) ? null : _cursor.getString(_cursorIndexOfThumbnail);
                final String _tmpLogo = _cursor.isNull(_cursorIndexOfLogo) ? null : _cursor.getString(_cursorIndexOfLogo);
                // The keywords column holds the comma-joined text written by joinCommaSeparated.
                final String[] _tmpKeywords = StringListConverter.splitCommaSeparated(_cursor.isNull(_cursorIndexOfKeywords) ? null : _cursor.getString(_cursorIndexOfKeywords));
                _result.add(new ProductEntity(_tmpId, _tmpUid, _tmpName, _tmpShortName, _tmpSector, _tmpPrice, _tmpLink, _tmpOfferLabel, _tmpMochaRank, _tmpRootDomain, _tmpSite, _tmpThumbnail, _tmpLogo, _tmpKeywords));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Empty, because keywords go through StringListConverter, which the bind and read code call
     * directly, so Room needs no converter class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
