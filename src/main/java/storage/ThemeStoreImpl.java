/*
 * Reads and writes ThemeEntity rows in the themes table through Room's low-level statement and
 * cursor APIs. The constructor builds one insertion adapter whose SQL and bind order define how
 * columns map to entity getters. insert runs that adapter inside a transaction. getAll and
 * findById each take a pooled query, walk a cursor and build entities through readEntity, which
 * finds columns by name. Each of the three methods first asserts that it is not running inside a
 * suspending transaction.
 */
package storage;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import themes.storage.ThemeEntity;

/**
 * Room implementation of ThemeStore over the `themes` table of ThemesDatabase.
 */
public final class ThemeStoreImpl implements ThemeStore {
    /**
     * The database that every transaction and query of this store goes through.
     */
    private final RoomDatabase __db;

    /**
     * Built once per store and reused by each insert call.
     */
    private final EntityInsertionAdapter<ThemeEntity> __insertionAdapterOfThemeEntity;

    public ThemeStoreImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfThemeEntity = new EntityInsertionAdapter<ThemeEntity>(__db) {
            @Override
            protected String createQuery() {
                // OR REPLACE makes a row that conflicts on a unique key overwrite the stored one
                // instead of failing the insert; the 27 placeholders are filled by position in
                // bind.
                return "INSERT OR REPLACE INTO `themes` (`id`,`version`,`order`,`created_at`,`name`,`kb1`,`kb2`,`kb3`,`kb4`,`kb5`,`kb6`,`kb7`,`kb8`,`kb9`,`kb10`,`kb11`,`kb12`,`kb13`,`kb14`,`kb15`,`kb16`,`kb17`,`kb18`,`kb19`,`toolbar_items_logo`,`wallpaper_portrait`,`wallpaper_landscape`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final ThemeEntity entity) {
                // Indices are 1-based and must follow createQuery's column list: 1 to 5 are id,
                // version, order, created_at and name, 6 to 24 are the nineteen kb palette slots,
                // and 25 to 27 are the image blobs.
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getVersion());
                // The sort order lands in the `order` column, which getAll sorts by.
                statement.bindLong(3, entity.getSortOrder());
                statement.bindLong(4, entity.getCreatedAt());
                statement.bindString(5, entity.getName());
                // Int colours widen to long with their sign, so 0xFF000000 is stored as -16777216,
                // and getInt in readEntity gives back the same int.
                statement.bindLong(6, entity.getToolbarItemsColor());
                statement.bindLong(7, entity.getToolbarActiveItemColor());
                statement.bindLong(8, entity.getToolbarBgColor());
                statement.bindLong(9, entity.getMainElementsColor());
                statement.bindLong(10, entity.getSecondaryElementsColor());
                statement.bindLong(11, entity.getMiscElementsColor());
                statement.bindLong(12, entity.getKeyBordersBgColor());
                statement.bindLong(13, entity.getKeyBordersTextColor());
                statement.bindLong(14, entity.getNoKeysBordersTextColor());
                statement.bindLong(15, entity.getNeutralStatusColor());
                statement.bindLong(16, entity.getGoodStatusColor());
                statement.bindLong(17, entity.getWarningStatusColor());
                statement.bindLong(18, entity.getBadStatusColor());
                statement.bindLong(19, entity.getMainColorForegroundColor());
                statement.bindLong(20, entity.getKeyboardBackgroundColor());
                statement.bindLong(21, entity.getKeyboardCardsColor());
                statement.bindLong(22, entity.getAbcItemsColor());
                statement.bindLong(23, entity.getAbcBarBackgroundColor());
                statement.bindLong(24, entity.getKeyboardTextColor());
                statement.bindBlob(25, entity.getToolbarItemsLogo());
                statement.bindBlob(26, entity.getPortraitWallpaper());
                statement.bindBlob(27, entity.getLandscapeWallpaper());
            }
        };
    }

    @Override
    public void insert(final ThemeEntity entity) {
        // Checked before the transaction opens, so a misplaced call fails without touching the
        // database.
        __db.assertNotSuspendingTransaction();
        // If the insert throws, setTransactionSuccessful is never reached and endTransaction rolls
        // the row back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfThemeEntity.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<ThemeEntity> getAll() {
        // Takes a statement with no arguments from Room's pool; it must go back through release in
        // the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `themes` ORDER BY `order`", 0);
        __db.assertNotSuspendingTransaction();
        // false asks for no in-memory copy of the cursor, and null supplies no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Sized to the row count so the list does not grow while rows are read.
            final List<ThemeEntity> _result = new ArrayList<ThemeEntity>(_cursor.getCount());
            // The cursor starts before the first row, so an empty table gives an empty list.
            while (_cursor.moveToNext()) {
                _result.add(readEntity(_cursor));
            }
            return _result;
        } finally {
            // Both run in finally, so a failing readEntity still closes the cursor and returns the
            // statement to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ThemeEntity findById(final String id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `themes` WHERE `id` = ?", 1);
        // Binds the id to the single placeholder, at index 1.
        _statement.bindString(1, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // moveToFirst is false when no row matches, which gives null; when several rows match,
            // only the first is read.
            return _cursor.moveToFirst() ? readEntity(_cursor) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up every column index by name on each row, so column order in the table does not
     * matter; a missing column makes getColumnIndexOrThrow throw. The argument order must match
     * ThemeEntity's constructor.
     */
    private static ThemeEntity readEntity(final Cursor cursor) {
        return new ThemeEntity(
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "version")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "order")),
                cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "created_at")),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "name")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "kb1")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "kb2")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "kb3")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "kb4")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "kb5")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "kb6")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "kb7")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "kb8")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "kb9")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "kb10")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "kb11")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "kb12")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "kb13")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "kb14")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "kb15")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "kb16")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "kb17")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "kb18")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "kb19")),
                cursor.getBlob(CursorUtil.getColumnIndexOrThrow(cursor, "toolbar_items_logo")),
                cursor.getBlob(CursorUtil.getColumnIndexOrThrow(cursor, "wallpaper_portrait")),
                cursor.getBlob(CursorUtil.getColumnIndexOrThrow(cursor, "wallpaper_landscape")));
    }

    /**
     * Empty, because each column is read and written as a string, an integer or a blob with no
     * converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
