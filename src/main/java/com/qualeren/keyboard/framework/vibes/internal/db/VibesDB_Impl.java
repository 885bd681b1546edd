package com.qualeren.keyboard.framework.vibes.internal.db;

import b5.t_2;
import b5.v_2;

import d5.f_2;

import f5.h_2;
import f5.i_2;

import emojis.RecentEmojiDao;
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
     * Volatile so that the unlocked read in dao sees a fully constructed instance.
     */
    private volatile RecentEmojiDao recentEmojiDao;

    /**
     * Lazily creates one RecentEmojiDaoImpl per database and returns it on every later call.
     */
    @Override
    public RecentEmojiDao dao() {
        if (recentEmojiDao != null) {
            return recentEmojiDao;
        }
        // Rechecking under the lock prevents two threads from each building a DAO.
        synchronized (this) {
            if(recentEmojiDao == null) {
                recentEmojiDao = new RecentEmojiDaoImpl(this);
            }
            return recentEmojiDao;
        }
    }

    @Override
    protected androidx.room.InvalidationTracker h() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only recent_emojis is tracked, with no shadow tables or views.
        return new androidx.room.InvalidationTracker(VibesDB_Impl.this,
                _shadowTablesMap, _viewTables,
                "recent_emojis");
    }

    @Override
    protected i_2 i(b5.i_2 databaseConfiguration) {
        final v_2 _openCallback = new v_2(databaseConfiguration, new v_2.b_2(3) {
            // Creates the schema and stores its identity hash.
            @Override
            public void a(h_2 db) {
                // Keep these columns identical to the expected map in g, or validation fails.
                db.execSQL("CREATE TABLE IF NOT EXISTS `recent_emojis` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `last_used_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // OR REPLACE overwrites the single hash row on reruns. The hash matches the first
                // string passed to the callback constructor.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd3455330b517a363c16b714f1c9d69d8')");
            }

            // Drops the tables and notifies the registered callbacks.
            @Override
            public void b(h_2 db) {
                db.execSQL("DROP TABLE IF EXISTS `recent_emojis`");
                // A null h means no callbacks run, and the list size is fixed before the loop
                // starts.
                final List<t_2.b_2> _callbacks = (List<t_2.b_2>) VibesDB_Impl.this.h;
                if (_callbacks != null) {
                    for (int i = 0, _size = _callbacks.size(); i < _size; i++) {
                        _callbacks.get(i).b(db);
                    }
                }
            }

            @Override
            public void c(h_2 db) {
                final List<t_2.b_2> _callbacks = (List<t_2.b_2>) VibesDB_Impl.this.h;
                if (_callbacks != null) {
                    for (int i = 0, _size = _callbacks.size(); i < _size; i++) {
                        _callbacks.get(i).a(db);
                    }
                }
            }

            @Override
            public void d(h_2 db) {
                VibesDB_Impl.this.a = db;
                VibesDB_Impl.this.x(db);
                final List<t_2.b_2> _callbacks = (List<t_2.b_2>) VibesDB_Impl.this.h;
                if (_callbacks != null) {
                    for (int i = 0, _size = _callbacks.size(); i < _size; i++) {
                        _callbacks.get(i).c(db);
                    }
                }
            }

            @Override
            public void e(h_2 db) {
            }

            @Override
            public void f(h_2 db) {
                d5.b_2.b(db);
            }

            // Compares the stored table with the expected schema.
            @Override
            public v_2.c_2 g(h_2 db) {
                // Capacity 3 matches the three columns: id, label and last_used_time.
                final HashMap<String, f_2.a_2> _columnsRecentEmojis =
                        new HashMap<String, f_2.a_2>(3);
                _columnsRecentEmojis.put("id", new f_2.a_2("id", "TEXT", true, 1, null, 1));
                _columnsRecentEmojis.put("label", new f_2.a_2("label", "TEXT", true, 0, null, 1));
                _columnsRecentEmojis.put("last_used_time", new f_2.a_2("last_used_time", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysRecentEmojis = new HashSet(0);
                final HashSet _indicesRecentEmojis = new HashSet(0);
                final f_2 _infoRecentEmojis = new f_2("recent_emojis", _columnsRecentEmojis, _foreignKeysRecentEmojis, _indicesRecentEmojis);
                final f_2 _existingRecentEmojis = f_2.a(db, "recent_emojis");
                // On mismatch this returns false with the expected and found schemas instead of
                // throwing.
                if (!_infoRecentEmojis.equals(_existingRecentEmojis)) {
                    return new v_2.c_2(false, "recent_emojis(com.qualeren.keyboard.framework.vibes.internal.db.RecentEmojiEntity).\n"
                            + " Expected:\n" + _infoRecentEmojis + "\n"
                            + " Found:\n" + _existingRecentEmojis);
                }
                return new v_2.c_2(true, null);
            }
        }, "d3455330b517a363c16b714f1c9d69d8", "0f728bb25441465776792827ffa251cf");
        final i_2.b_2 _sqliteConfig = i_2.b_2.a(databaseConfiguration.a)
                .d(databaseConfiguration.b).c(_openCallback).b();
        return databaseConfiguration.c.create(_sqliteConfig);
    }

    /**
     * An empty list is returned regardless of the specs given.
     */
    @Override
    public List k(Map autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public Set q() {
        return new HashSet<>();
    }

    @Override
    protected Map r() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap =
                new HashMap<Class<?>, List<Class<?>>>();
        // RecentEmojiDao is the only DAO registered for type converters.
        _typeConvertersMap.put(RecentEmojiDao.class, RecentEmojiDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
