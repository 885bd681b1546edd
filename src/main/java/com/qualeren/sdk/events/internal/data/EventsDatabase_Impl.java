/*
 * Room database holding the single events table at schema version 1. It lazily creates one shared
 * EventDao_Impl and registers the events table with the invalidation tracker. It also supplies an
 * open helper whose delegate creates, drops, opens and validates that schema. On creation, the
 * delegate writes an identity hash into room_master_table, and the open helper receives the same
 * hash to compare against. clearAllTables empties the table and compacts the file.
 */
package com.qualeren.sdk.events.internal.data;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class EventsDatabase_Impl extends EventsDatabase {

    /**
     * volatile so that a DAO published by one thread is seen fully built by other threads in the
     * unlocked check below.
     */
    private volatile EventDao dao;

    @Override
    public EventDao getEventDao() {
        // Fast path without locking once the DAO is set. Inside the lock the null test repeats, so
        // two racing threads still create only one DAO.
        if (dao != null) {
            return dao;
        }

        synchronized (this) {
            if (dao == null) {
                dao = new EventDao_Impl(this);
            }

            return dao;
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Only the events table is observed; there are no shadow tables or views.
        return new InvalidationTracker(this, shadowTables, viewTables, "events");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate for version 1. The first string after it must equal the identity hash that
        // createAllTables writes, and the second is the legacy hash.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate (1) {

            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Every column is NOT NULL and rowid is AUTOINCREMENT, which is what lets the
                // insert in EventDao_Impl obtain fresh ids by binding 0.
                db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `campaign_id` TEXT NOT NULL, `status` TEXT NOT NULL, `user_id` TEXT NOT NULL, `payload` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '64756bd5172a502c2e3251cc5eff014a')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Destructive path: the table and all its rows are dropped, then each registered
                // callback is notified through onDestructiveMigration.
                db.execSQL("DROP TABLE IF EXISTS `events`");
                List<? extends RoomDatabase.Callback> list = EventsDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callbacks : list) {
                        callbacks.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> list = EventsDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : list) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set and the invalidation tracker is initialized on this connection
                // before any callback runs, so callbacks see a ready database.
                EventsDatabase_Impl.this.mDatabase = db;
                EventsDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> list = EventsDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : list) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Clears FTS sync triggers before any migration runs; this schema itself declares
                // no FTS tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected shape: seven columns, all NOT NULL, rowid at primary key position 1,
                // and no foreign keys or indices. It must agree with the CREATE statement in
                // createAllTables.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(7);
                columns.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1
                ));
                columns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1
                ));
                columns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1
                ));
                columns.put("campaign_id", new TableInfo.Column("campaign_id", "TEXT", true, 0, null, 1
                ));
                columns.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1
                ));
                columns.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, 1
                ));
                columns.put("payload", new TableInfo.Column("payload", "TEXT", true, 0, null, 1
                ));
                HashSet foreignKeys = new HashSet<>(0);
                HashSet indices = new HashSet<>(0);
                TableInfo expectedInfo = new TableInfo ("events", columns, foreignKeys, indices
                );
                TableInfo existingInfo = TableInfo.read(db, "events");
                // Any difference in column type, nullability or key position fails validation, and
                // the message sets the expected table info against what was found.
                if (!expectedInfo.equals(existingInfo)) {
                    return new RoomOpenHelper.ValidationResult (false, "events(com.qualeren.sdk.events.internal.data.EventEntity).\n Expected:\n" + expectedInfo + "\n Found:\n" + existingInfo);
                }
                return new RoomOpenHelper.ValidationResult (true, null);
            }
        }, "64756bd5172a502c2e3251cc5eff014a", "3d55078f7a5f9c902fe44557c2df0e76");

        SupportSQLiteOpenHelper.Configuration builder = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build();
        return config.sqliteOpenHelperFactory.create(builder);
    }

    @Override
    public List getAutoMigrations(Map autoMigrationSpecs) {
        // No automatic migrations are defined; each call returns a new empty list.
        return new ArrayList<>();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public void clearAllTables() {
        // Blocking operation, so it throws on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `events`");
            super.setTransactionSuccessful();
        } finally {
            // This runs even if the delete throws. The transaction ends first, then the WAL is
            // checkpointed. VACUUM runs only outside a transaction, because SQLite rejects VACUUM
            // inside one.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
        // EventDao maps to an empty list, so Room requires no type converter instances for it.
        map.put(EventDao.class, EventDao_Impl.emptyList());
        return map;
    }
}
