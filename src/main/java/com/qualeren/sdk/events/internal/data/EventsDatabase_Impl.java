package com.qualeren.sdk.events.internal.data;

import b5.t_2;
import b5.v_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for the single `events` table. It declares no migrations, and EventDao is its only
 * registered DAO.
 */
public final class EventsDatabase_Impl extends EventsDatabase {

    /**
     * volatile so that the unlocked first check in getEventDao sees a fully constructed DAO
     * published by another thread.
     */
    private volatile EventDao dao;

    /**
     * Double-checked lazy creation. Once the DAO is set, calls skip the lock, and at most one
     * EventDao_Impl is built per database instance.
     */
    @Override
    public EventDao getEventDao() {
        if (dao != null) {
            return dao;
        }

        synchronized (this) {
            // Checked again under the lock, because another thread may have created the DAO
            // between the first check and entering this block.
            if (dao == null) {
                dao = new EventDao_Impl(this);
            }

            return dao;
        }
    }

    @Override
    protected androidx.room.c_2 h() {
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new androidx.room.c_2(this, shadowTables, viewTables, "events");
    }

    @Override
    protected f5.i_2 i(b5.i_2 config) {
        v_2 openHelper = new v_2(config, new v_2.b_2 (1) {

            @Override
            public void a(f5.h_2 db) {
                // The columns and NOT NULL flags here must match the expected table built in g().
                // If they drift, that check reports the table as mismatched.
                db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `campaign_id` TEXT NOT NULL, `status` TEXT NOT NULL, `user_id` TEXT NOT NULL, `payload` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash is the same string passed as the first hash to the open helper below,
                // so the two must change together.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '64756bd5172a502c2e3251cc5eff014a')");
            }

            @Override
            public void b(f5.h_2 db) {
                // Only the events table is dropped, and the registered callbacks still run
                // afterwards.
                db.execSQL("DROP TABLE IF EXISTS `events`");
                List<t_2.b_2> list = EventsDatabase_Impl.this.h;
                if (list != null) {
                    for (t_2.b_2 callbacks : list) {
                        callbacks.b(db);
                    }
                }
            }

            @Override
            public void c(f5.h_2 db) {
                List<t_2.b_2> list = EventsDatabase_Impl.this.h;
                if (list != null) {
                    for (t_2.b_2 callback : list) {
                        callback.a(db);
                    }
                }
            }

            @Override
            public void d(f5.h_2 db) {
                // The field is assigned before x(db) and the callbacks run, so all of them see it
                // already set.
                EventsDatabase_Impl.this.a = db;
                EventsDatabase_Impl.this.x(db);
                List<t_2.b_2> list = EventsDatabase_Impl.this.h;
                if (list != null) {
                    for (t_2.b_2 callback : list) {
                        callback.c(db);
                    }
                }
            }

            @Override
            public void e(f5.h_2 db) {
            }

            @Override
            public void f(f5.h_2 db) {
                d5.b_2.b(db);
            }

            @Override
            public v_2.c_2 g(f5.h_2 db) {
                // Expected shape of `events`. Every column is marked non-null, and only rowid gets
                // 1 in the fourth argument, matching its PRIMARY KEY.
                HashMap<String, d5.f_2.a_2> columns = new HashMap<>(7);
                columns.put("rowid", new d5.f_2.a_2("rowid", "INTEGER", true, 1, null, 1
                ));
                columns.put("name", new d5.f_2.a_2("name", "TEXT", true, 0, null, 1
                ));
                columns.put("timestamp", new d5.f_2.a_2("timestamp", "INTEGER", true, 0, null, 1
                ));
                columns.put("campaign_id", new d5.f_2.a_2("campaign_id", "TEXT", true, 0, null, 1
                ));
                columns.put("status", new d5.f_2.a_2("status", "TEXT", true, 0, null, 1
                ));
                columns.put("user_id", new d5.f_2.a_2("user_id", "TEXT", true, 0, null, 1
                ));
                columns.put("payload", new d5.f_2.a_2("payload", "TEXT", true, 0, null, 1
                ));
                HashSet foreignKeys = new HashSet<>(0);
                HashSet indices = new HashSet<>(0);
                d5.f_2 expectedInfo = new d5.f_2 ("events", columns, foreignKeys, indices
                );
                d5.f_2 existingInfo = d5.f_2.a(db, "events");
                // A mismatch is not thrown here. It is returned with both the expected and the
                // found table descriptions in the message.
                if (!expectedInfo.equals(existingInfo)) {
                    return new v_2.c_2 (false, "events(com.qualeren.sdk.events.internal.data.EventEntity).\n Expected:\n" + expectedInfo + "\n Found:\n" + existingInfo);
                }
                return new v_2.c_2 (true, null);
            }
        }, "64756bd5172a502c2e3251cc5eff014a", "3d55078f7a5f9c902fe44557c2df0e76");

        f5.i_2.b_2 builder = f5.i_2.b_2.a(config.a).d(config.b).c(openHelper).b();
        return config.c.create(builder);
    }

    @Override
    public List k(Map autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public Set q() {
        return new HashSet<>();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> r() {
        HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
        // EventDao is registered with an empty list of extra types.
        map.put(EventDao.class, EventDao_Impl.emptyList());
        return map;
    }
}
