/*
 * Implements a Room database at schema version 3 with one table, recent_emojis, keyed by a text id
 * and holding a label and an integer last_used_time. The open helper delegate creates that table
 * plus Room's master hash row on a new file, binds the connection and invalidation tracking on
 * open, and checks the live table against the three expected columns during validation. dao lazily
 * creates one RecentEmojiDaoImpl, which every later caller then shares. clearAllTables deletes
 * every row, checkpoints the write-ahead log and vacuums.
 */
package com.qualeren.keyboard.framework.vibes.internal.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;

import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.RecentEmojisDao;
import emojis.RecentEmojiDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @noinspection all
 */
public final class VibesDB_Impl extends VibesDB {
    /**
     * Cached DAO; volatile so that the unsynchronized read in dao sees a fully built instance.
     */
    private volatile RecentEmojisDao recentEmojiDao;

    @Override
    public RecentEmojisDao dao() {
        // Returns without locking once the DAO has been created.
        if (recentEmojiDao != null) {
            return recentEmojiDao;
        }
        synchronized (this) {
            // Checked again inside the lock because another thread may have created the DAO
            // between the first check and taking the monitor.
            if(recentEmojiDao == null) {
                recentEmojiDao = new RecentEmojiDaoImpl(this);
            }
            return recentEmojiDao;
        }
    }

    @Override
    protected androidx.room.InvalidationTracker createInvalidationTracker() {
        // Empty shadow-table and view maps leave recent_emojis as the only tracked table.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new androidx.room.InvalidationTracker(VibesDB_Impl.this,
                _shadowTablesMap, _viewTables,
                "recent_emojis");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration databaseConfiguration) {
        // Version 3 is the schema version this delegate declares, and the hash passed after the
        // delegate equals the one inserted into room_master_table below.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(3) {
            // Creates the schema and stores its identity hash.
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Keep these columns identical to the expected map in onValidateSchema, or validation fails.
                db.execSQL("CREATE TABLE IF NOT EXISTS `recent_emojis` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `last_used_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Upserting the fixed row with id 42 keeps exactly one hash row, even if creation
                // runs again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd3455330b517a363c16b714f1c9d69d8')");
            }

            // Drops the tables and notifies the registered callbacks.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `recent_emojis`");
                // A null mCallbacks means no callbacks run, and the list size is fixed before the loop
                // starts.
                final List<RoomDatabase.Callback> _callbacks = (List<RoomDatabase.Callback>) VibesDB_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int i = 0, _size = _callbacks.size(); i < _size; i++) {
                        _callbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Each registered callback's onCreate receives the new database in list order; a
                // null mCallbacks skips them all.
                final List<RoomDatabase.Callback> _callbacks = (List<RoomDatabase.Callback>) VibesDB_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int i = 0, _size = _callbacks.size(); i < _size; i++) {
                        _callbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Records the opened connection as this database's handle before tracker setup and
                // the onOpen callbacks run.
                VibesDB_Impl.this.mDatabase = db;
                // Starts change tracking for recent_emojis on this connection.
                VibesDB_Impl.this.internalInitInvalidationTracker(db);
                final List<RoomDatabase.Callback> _callbacks = (List<RoomDatabase.Callback>) VibesDB_Impl.this.mCallbacks;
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
                // Clears full-text-search sync triggers through DBUtil before a migration alters
                // the schema.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Compares the stored table with the expected schema.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Capacity 3 gives one slot per column; names and types must match the CREATE
                // TABLE statement in createAllTables.
                final HashMap<String, TableInfo.Column> _columnsRecentEmojis =
                        new HashMap<String, TableInfo.Column>(3);
                // Only id has primary key position 1; label and last_used_time use 0, and all
                // three are NOT NULL, as the true flag shows.
                _columnsRecentEmojis.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsRecentEmojis.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
                _columnsRecentEmojis.put("last_used_time", new TableInfo.Column("last_used_time", "INTEGER", true, 0, null, 1));
                // No foreign keys or indices are expected, matching the plain CREATE TABLE.
                final HashSet _foreignKeysRecentEmojis = new HashSet(0);
                final HashSet _indicesRecentEmojis = new HashSet(0);
                final TableInfo _infoRecentEmojis = new TableInfo("recent_emojis", _columnsRecentEmojis, _foreignKeysRecentEmojis, _indicesRecentEmojis);
                // Loads the live structure of recent_emojis from the open database for comparison.
                final TableInfo _existingRecentEmojis = TableInfo.read(db, "recent_emojis");
                // On a mismatch the message names the table and entity class and prints the
                // expected structure against the one found.
                if (!_infoRecentEmojis.equals(_existingRecentEmojis)) {
                    return new RoomOpenHelper.ValidationResult(false, "recent_emojis(com.qualeren.keyboard.framework.vibes.internal.db.RecentEmojiEntity).\n"
                            + " Expected:\n" + _infoRecentEmojis + "\n"
                            + " Found:\n" + _existingRecentEmojis);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d3455330b517a363c16b714f1c9d69d8", "0f728bb25441465776792827ffa251cf");
        // Builds the helper configuration from the context, the configured database name and the
        // callback above, then creates the helper with the configured factory.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context)
                .name(databaseConfiguration.name).callback(_openCallback).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public List getAutoMigrations(Map autoMigrationSpecs) {
        // Returns a fresh empty list, since this database declares no auto-migrations.
        return new ArrayList<>();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public void clearAllTables() {
        // Blocks main-thread use before the blocking delete and VACUUM.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Deleting inside a Room transaction means a failing DELETE is rolled back by
            // endTransaction in finally rather than committed.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `recent_emojis`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint copies logged pages into the main file; the returned cursor is
            // closed immediately because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it runs only when no outer
            // transaction remains open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap =
                new HashMap<Class<?>, List<Class<?>>>();
        // Registers the converter classes that RecentEmojiDaoImpl reports as required, under the
        // RecentEmojisDao key.
        _typeConvertersMap.put(RecentEmojisDao.class, RecentEmojiDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
