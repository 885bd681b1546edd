/*
 * Implements the Room database for a single themes table, keyed by a text id and holding a name, a
 * version, an order, a created_at time, nineteen integer kb columns and three blob columns.
 * createOpenHelper plugs a schema version 1 delegate into the SQLite open helper. On a new file
 * the delegate creates the table and records an identity hash, on open it binds the connection and
 * starts invalidation tracking, and during validation it compares the live table with the expected
 * column map. getThemeStore lazily builds one ThemeStoreImpl tied to this database, and
 * clearAllTables empties themes and then compacts the file.
 */
package com.qualeren.keyboard.framework.themes.internal.database;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;

import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import storage.ThemeStore;
import storage.ThemeStoreImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @noinspection all
 */
public final class ThemesDatabase_Impl extends ThemesDatabase {
    /**
     * Lazily created store; volatile so that a thread reading it outside the lock sees a fully
     * constructed instance once another thread has assigned it.
     */
    private volatile ThemeStore themeDao;

    @Override
    public ThemeStore getThemeStore() {
        // Fast path with no locking once the store exists.
        if (themeDao != null) {
            return themeDao;
        }
        synchronized (this) {
            // Rechecked under the lock so that two threads racing past the first check still
            // create only one ThemeStoreImpl.
            if(themeDao == null) {
                themeDao = new ThemeStoreImpl(this);
            }
            return themeDao;
        }
    }

    @Override
    protected androidx.room.InvalidationTracker createInvalidationTracker() {
        // With no shadow tables and no views, invalidation tracking covers only the themes table,
        // under its own name.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new androidx.room.InvalidationTracker(ThemesDatabase_Impl.this,
                _shadowTablesMap, _viewTables,
                "themes");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration databaseConfiguration) {
        // Delegate(1) declares schema version 1; the identity hash passed after the delegate is
        // the same string createAllTables writes into room_master_table, so the stored and
        // expected schema can be matched.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            // Creates the schema and stores its identity hash.
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Any column change here must be mirrored in the expected columns built in onValidateSchema, or
                // validation will report a mismatch.
                db.execSQL("CREATE TABLE IF NOT EXISTS `themes` (`id` TEXT NOT NULL, `version` TEXT NOT NULL, `order` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `name` TEXT NOT NULL, `kb1` INTEGER NOT NULL, `kb2` INTEGER NOT NULL, `kb3` INTEGER NOT NULL, `kb4` INTEGER NOT NULL, `kb5` INTEGER NOT NULL, `kb6` INTEGER NOT NULL, `kb7` INTEGER NOT NULL, `kb8` INTEGER NOT NULL, `kb9` INTEGER NOT NULL, `kb10` INTEGER NOT NULL, `kb11` INTEGER NOT NULL, `kb12` INTEGER NOT NULL, `kb13` INTEGER NOT NULL, `kb14` INTEGER NOT NULL, `kb15` INTEGER NOT NULL, `kb16` INTEGER NOT NULL, `kb17` INTEGER NOT NULL, `kb18` INTEGER NOT NULL, `kb19` INTEGER NOT NULL, `toolbar_items_logo` BLOB NOT NULL, `wallpaper_portrait` BLOB NOT NULL, `wallpaper_landscape` BLOB NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // A single fixed row with id 42 holds the hash, and INSERT OR REPLACE overwrites
                // it rather than adding a second row if creation runs again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '73e165a783409eefdaf78149b17ba73a')");
            }

            // Drops the tables and notifies the registered callbacks.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `themes`");
                // When mCallbacks is null, no callbacks run. The size is read once, so entries appended
                // during the loop are not visited.
                final List<RoomDatabase.Callback> _callbacks = (List<RoomDatabase.Callback>) ThemesDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int i = 0, _size = _callbacks.size(); i < _size; i++) {
                        _callbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Hands the newly created database to each registered callback's onCreate in list
                // order; nothing runs when mCallbacks is null.
                final List<RoomDatabase.Callback> _callbacks = (List<RoomDatabase.Callback>) ThemesDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int i = 0, _size = _callbacks.size(); i < _size; i++) {
                        _callbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Assigns mDatabase before internalInitInvalidationTracker and the callbacks run.
                ThemesDatabase_Impl.this.mDatabase = db;
                // Starts change tracking on this connection for the themes table named in
                // createInvalidationTracker, before any callback's onOpen sees the database.
                ThemesDatabase_Impl.this.internalInitInvalidationTracker(db);
                final List<RoomDatabase.Callback> _callbacks = (List<RoomDatabase.Callback>) ThemesDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int i = 0, _size = _callbacks.size(); i < _size; i++) {
                        _callbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes full-text-search sync triggers through DBUtil before a migration changes
                // the schema.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Compares the stored table with the expected schema.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Capacity 27 equals the column count: id, version, order, created_at and name
                // (5), kb1 to kb19 (19), and three blobs (3).
                final HashMap<String, TableInfo.Column> _columnsTheme =
                        new HashMap<String, TableInfo.Column>(27);
                // Names and types mirror the CREATE TABLE statement in createAllTables, column for column.
                _columnsTheme.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                // The true flag marks the column NOT NULL, and the fourth argument is its primary
                // key position: 1 for id and 0 for this and every other column.
                _columnsTheme.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, 1));
                _columnsTheme.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsTheme.put("kb1", new TableInfo.Column("kb1", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("kb2", new TableInfo.Column("kb2", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("kb3", new TableInfo.Column("kb3", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("kb4", new TableInfo.Column("kb4", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("kb5", new TableInfo.Column("kb5", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("kb6", new TableInfo.Column("kb6", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("kb7", new TableInfo.Column("kb7", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("kb8", new TableInfo.Column("kb8", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("kb9", new TableInfo.Column("kb9", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("kb10", new TableInfo.Column("kb10", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("kb11", new TableInfo.Column("kb11", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("kb12", new TableInfo.Column("kb12", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("kb13", new TableInfo.Column("kb13", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("kb14", new TableInfo.Column("kb14", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("kb15", new TableInfo.Column("kb15", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("kb16", new TableInfo.Column("kb16", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("kb17", new TableInfo.Column("kb17", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("kb18", new TableInfo.Column("kb18", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("kb19", new TableInfo.Column("kb19", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("toolbar_items_logo", new TableInfo.Column("toolbar_items_logo", "BLOB", true, 0, null, 1));
                _columnsTheme.put("wallpaper_portrait", new TableInfo.Column("wallpaper_portrait", "BLOB", true, 0, null, 1));
                _columnsTheme.put("wallpaper_landscape", new TableInfo.Column("wallpaper_landscape", "BLOB", true, 0, null, 1));
                // Empty foreign key and index sets mean the live table must also have none, or the
                // equals check below fails.
                final HashSet _foreignKeysTheme = new HashSet(0);
                final HashSet _indicesTheme = new HashSet(0);
                final TableInfo _infoTheme = new TableInfo("themes", _columnsTheme, _foreignKeysTheme, _indicesTheme);
                // Reads the columns, foreign keys and indices that the themes table actually has
                // in the open database.
                final TableInfo _existingTheme = TableInfo.read(db, "themes");
                // Any difference yields a failed result whose message names the entity class and
                // prints the expected and found structures side by side.
                if (!_infoTheme.equals(_existingTheme)) {
                    return new RoomOpenHelper.ValidationResult(false, "themes(com.qualeren.keyboard.framework.themes.internal.database.ThemeEntity).\n"
                            + " Expected:\n" + _infoTheme + "\n"
                            + " Found:\n" + _existingTheme);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "73e165a783409eefdaf78149b17ba73a", "aa2c48e4fa55187f5553b00757148e0f");
        // Passes the configured database name and the callback above to whichever SQLiteOpenHelper
        // factory the configuration supplies.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context)
                .name(databaseConfiguration.name).callback(_openCallback).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public List getAutoMigrations(Map autoMigrationSpecs) {
        // No auto-migrations are declared, so an empty list comes back for any spec map.
        return new ArrayList<>();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public void clearAllTables() {
        // Rejects calls from the main thread, because the delete, checkpoint and VACUUM below all
        // block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The DELETE runs in a Room transaction, so it commits only if
            // setTransactionSuccessful is reached; if execSQL throws, endTransaction in finally
            // rolls it back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `themes`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint writes logged changes back into the main file; the cursor is
            // closed at once because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap =
                new HashMap<Class<?>, List<Class<?>>>();
        // Registers the converter classes that ThemeStoreImpl reports as required, under the
        // ThemeStore key.
        _typeConvertersMap.put(ThemeStore.class, ThemeStoreImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
