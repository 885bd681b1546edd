/*
 * Implements the keyword DAO on a RoomDatabase for the products_keywords table: it counts rows,
 * writes keyword entities through reusable insert and update statements, deletes by uid or deletes
 * all, and finds products by exact keyword. Each write first asserts it is not inside a suspending
 * transaction and then runs in its own transaction, so a batch is kept whole or not at all. The
 * two searches build SQL with one placeholder per element of the given sets, bind arguments in a
 * fixed order and turn each products row into a ProductEntity. The only state is the database and
 * three statement helpers made once in the constructor.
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

/**
 * Data access for products_keywords. The search methods return full product rows by joining
 * products on product_uid.
 */
public final class ProductKeywordDaoImpl implements CategoryProductDao {
    /**
     * Database that every query, statement and transaction in this class goes through.
     */
    private final RoomDatabase db;

    /**
     * Reusable INSERT OR REPLACE statement used by insertCategories; it binds one
     * ProductKeywordEntity per row.
     */
    private final EntityInsertionAdapter insertAdapter;

    /**
     * Reusable UPDATE OR REPLACE statement used by updateCategories; rows are matched by rowid.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Reusable statement that deletes every keyword row; clear acquires it and releases it after
     * each call.
     */
    private final SharedSQLiteStatement clearStatement;

    /**
     * Builds the three statement helpers once, so each call reuses them instead of rebuilding the
     * SQL text.
     */
    public ProductKeywordDaoImpl(RoomDatabase db) {
        this.db = db;
        this.insertAdapter = new EntityInsertionAdapter(db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid. An id
                // of 0 inserts a new row, while an id of 7 replaces any row that already has rowid
                // 7.
                return "INSERT OR REPLACE INTO `products_keywords` (`rowid`,`uid`,`product_uid`,`keyword`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object value) {
                // Room passes each list element here, so every element given to insertCategories
                // must be a ProductKeywordEntity, or the cast throws.
                bindEntity(statement, (ProductKeywordEntity) value);
            }

            // Placeholder order is 1 rowid from getId, 2 uid, 3 product_uid, 4 keyword. Null strings
            // are written as SQL NULL.
            protected void bindEntity(SupportSQLiteStatement statement, ProductKeywordEntity item) {
                statement.bindLong(1, item.getId());
                if (item.getUid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, item.getUid());
                }
                if (item.getProductUid() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, item.getProductUid());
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
                // rowid is set to the same id that the WHERE clause matches, so a row keeps its
                // rowid. OR REPLACE removes any other row whose uniqueness the new values would
                // break, so the update itself does not fail.
                return "UPDATE OR REPLACE `products_keywords` SET `rowid` = ?,`uid` = ?,`product_uid` = ?,`keyword` = ? WHERE `rowid` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object value) {
                bindEntity(statement, (ProductKeywordEntity) value);
            }

            // Placeholders 1 to 4 follow the insert order, and placeholder 5 is the WHERE key. For
            // id 7 this runs SET rowid = 7 … WHERE rowid = 7. There is no nullif here, so an id
            // that matches no row changes nothing.
            protected void bindEntity(SupportSQLiteStatement statement, ProductKeywordEntity item) {
                statement.bindLong(1, item.getId());
                if (item.getUid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, item.getUid());
                }
                if (item.getProductUid() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, item.getProductUid());
                }
                if (item.getKeyword() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, item.getKeyword());
                }
                statement.bindLong(5, item.getId());
            }
        };
        this.clearStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so it removes every keyword row at once.
                return "DELETE FROM products_keywords";
            }
        };
    }

    /**
     * Lists no converter classes, because the keywords column is split by calling
     * StringListConverter directly in the searches.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public int count() {
        // The query always yields a single row holding the count; the zero fallback below only
        // covers a cursor that comes back empty.
        final String _sql = "SELECT COUNT() FROM products_keywords";
        // Takes a pooled query object with no bind arguments; it must be released in the finally
        // block so it returns to the pool.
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
    public void insertCategories(List<ProductKeywordEntity> keywords) {
        // Room rejects this blocking call if it is made while a coroutine-based transaction is
        // open.
        db.assertNotSuspendingTransaction();
        // All the inserts share one transaction, so if any row fails none of them are kept.
        db.beginTransaction();
        try {
            insertAdapter.insert(keywords);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteByUids(List uids) {
        db.assertNotSuspendingTransaction();
        // The IN list needs one placeholder per uid, so 3 uids give "IN (?,?,?)", bound at 1 to 3.
        // An empty list gives "IN ()", which deletes nothing.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM products_keywords WHERE uid IN (");
        final int _inputSize = uids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled on each call rather than shared, because its placeholder count
        // changes with the size of the list.
        final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
        int _argIndex = 1;
        // Elements are read as Strings, so the raw list must hold uids as String values.
        for (String _item : (List<String>) uids) {
            if (_item == null) {
                // A null uid is bound as SQL NULL. "uid IN (NULL)" is never true, so that entry
                // deletes no row.
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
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
        // Takes the shared clear statement. The outer finally hands it back even when the delete
        // or the transaction throws.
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
    public void updateCategories(List<ProductKeywordEntity> keywords) {
        // Same guard as the other writes: this blocking update must not run inside a
        // coroutine-based transaction.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Every product keyword is updated inside this one transaction, so a failure partway
            // rolls back all of them.
            updateAdapter.handleMultiple(keywords);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<ProductEntity> searchProductsWithin(String keyword, Set<String> categories, int limit,
                                           Set<String> excludedProducts) {
        // Finds products with an exact keyword match (=, not LIKE) that have a category in
        // categories and a uid not in excludedProducts. Results come in ascending mocha_rank, at
        // most limit of them. DISTINCT removes repeats caused by several matching keyword or
        // category rows. Empty categories give "IN ()" and return nothing, while empty
        // excludedProducts excludes no product.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // b.* selects only product columns, so the cursor mapping below reads a products row and
        // no keyword or category columns.
        _stringBuilder.append("SELECT DISTINCT b.* FROM products AS b");
        _stringBuilder.append(" JOIN products_keywords AS k ON b.uid = k.product_uid");
        // Category rows are joined to a product by equal rowid, not by uid. Their rowids must
        // therefore line up with those in products.
        _stringBuilder.append(" JOIN products_categories AS c ON b.rowid = c.rowid");
        _stringBuilder.append(" WHERE k.keyword = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND c.category IN (");
        final int _inputSize = categories.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append(" AND b.uid NOT IN (");
        final int _inputSize_1 = excludedProducts.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append(")");
        _stringBuilder.append(" ORDER BY b.mocha_rank LIMIT ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        // One slot is for the keyword, one for each category, one for each excluded uid, and one
        // for the limit. For example, 2 categories and 3 excluded uids give 1 + 2 + 3 + 1 = 7.
        final int _argCount = 1 + _inputSize + _inputSize_1 + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // A null keyword is bound as NULL, and "k.keyword = NULL" is never true, so the result is
        // empty.
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        // Categories take slots 2 to 1 + n. With 2 categories, these are 2 and 3.
        _argIndex = 2;
        for (String _item : categories) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Excluded uids start right after the categories, at n + 2. With 2 categories and 3
        // excluded uids, this gives slots 4, 5 and 6.
        _argIndex = 1 + _inputSize + 1;
        for (String _item_1 : excludedProducts) {
            if (_item_1 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_1);
            }
            _argIndex++;
        }
        // The limit takes the last slot, n + m + 2, which is 7 in the example above. In SQLite a
        // negative limit sets no upper bound.
        _argIndex = 1 + _inputSize + 1 + _inputSize_1;
        _statement.bindLong(_argIndex, limit);
        // The guard is checked only after binding, just before the blocking read.
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop. If a column is missing
            // from products, the lookup throws rather than mapping a row wrongly.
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
            // The list is sized to the cursor's row count, which is already capped by the limit.
            final List<ProductEntity> _result = new ArrayList<ProductEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // The rowid and mocha_rank columns are read as int, and every other column except
                // keywords is read as a nullable String.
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
                // The constructor arguments follow the same column order as the index lookups
                // above.
                _result.add(new ProductEntity(_tmpId, _tmpUid, _tmpName, _tmpShortName, _tmpSector, _tmpPrice, _tmpLink, _tmpOfferLabel, _tmpMochaRank, _tmpRootDomain, _tmpSite, _tmpThumbnail, _tmpLogo, _tmpKeywords));
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ProductEntity> searchProducts(String keyword, int limit,
                                                     Set<String> excludedProducts) {
        // Same as searchProductsWithin without the category filter. Argument layout is keyword,
        // excluded uids, then limit, so 2 excluded uids give 1, 2 to 3 and 4. Empty excludedProducts
        // excludes no product.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // There is no category join here, so a product matches on its keyword and exclusions only,
        // whatever category rows it has.
        _stringBuilder.append("SELECT DISTINCT b.* FROM products AS b");
        _stringBuilder.append(" JOIN products_keywords AS k ON b.uid = k.product_uid");
        _stringBuilder.append(" WHERE k.keyword = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND b.uid NOT IN (");
        final int _inputSize = excludedProducts.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append(" ORDER BY b.mocha_rank LIMIT ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        // With no excluded uids the count is 2: the keyword in slot 1 and the limit in slot 2.
        final int _argCount = 1 + _inputSize + 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // As in searchProductsWithin, a null keyword never matches, so the method returns an empty
        // list.
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        _argIndex = 2;
        for (String _item : excludedProducts) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        _argIndex = 1 + _inputSize + 1;
        // The limit always takes the final slot, after the last excluded uid.
        _statement.bindLong(_argIndex, limit);
        db.assertNotSuspendingTransaction();
        // The query is not cancellable and has no cancellation signal, so the read blocks the
        // calling thread until it finishes.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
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
            // Rows come from the cursor in ascending mocha_rank, so the list keeps that order.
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
            // Cleanup mirrors searchProductsWithin: the cursor is closed and the pooled query is
            // returned on every path.
            _cursor.close();
            _statement.release();
        }
    }
}
