package com.qualeren.keyboard.framework.themes.internal.database;

import b5.t_2;
import b5.v_2;

import d5.f_2;

import f5.h_2;
import f5.i_2;

import themes.ThemeStore;
import themes.ThemeStoreImpl;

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
     * Volatile so that the unlocked read in getThemeStore sees a fully constructed store.
     */
    private volatile ThemeStore themeDao;

    /**
     * Lazily creates one ThemeStoreImpl per database, and later calls return that same instance.
     */
    @Override
    public ThemeStore getThemeStore() {
        if (themeDao != null) {
            return themeDao;
        }
        // The second check under the lock stops two racing threads from each creating a store.
        synchronized (this) {
            if(themeDao == null) {
                themeDao = new ThemeStoreImpl(this);
            }
            return themeDao;
        }
    }

    @Override
    protected androidx.room.InvalidationTracker h() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only the themes table is tracked, and both maps stay empty because there are no shadow
        // tables or views.
        return new androidx.room.InvalidationTracker(ThemesDatabase_Impl.this,
                _shadowTablesMap, _viewTables,
                "themes");
    }

    @Override
    protected i_2 i(b5.i_2 databaseConfiguration) {
        final v_2 _openCallback = new v_2(databaseConfiguration, new v_2.b_2(1) {
            // Creates the schema and stores its identity hash.
            @Override
            public void a(h_2 db) {
                // Any column change here must be mirrored in the expected columns built in g, or
                // validation will report a mismatch.
                db.execSQL("CREATE TABLE IF NOT EXISTS `themes` (`id` TEXT NOT NULL, `version` TEXT NOT NULL, `order` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `name` TEXT NOT NULL, `kb1` INTEGER NOT NULL, `kb2` INTEGER NOT NULL, `kb3` INTEGER NOT NULL, `kb4` INTEGER NOT NULL, `kb5` INTEGER NOT NULL, `kb6` INTEGER NOT NULL, `kb7` INTEGER NOT NULL, `kb8` INTEGER NOT NULL, `kb9` INTEGER NOT NULL, `kb10` INTEGER NOT NULL, `kb11` INTEGER NOT NULL, `kb12` INTEGER NOT NULL, `kb13` INTEGER NOT NULL, `kb14` INTEGER NOT NULL, `kb15` INTEGER NOT NULL, `kb16` INTEGER NOT NULL, `kb17` INTEGER NOT NULL, `kb18` INTEGER NOT NULL, `kb19` INTEGER NOT NULL, `toolbar_items_logo` BLOB NOT NULL, `wallpaper_portrait` BLOB NOT NULL, `wallpaper_landscape` BLOB NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row, so running this again overwrites the hash
                // instead of failing on the primary key. The hash is the same string passed first
                // to the callback constructor, so keep the two in step.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '73e165a783409eefdaf78149b17ba73a')");
            }

            // Drops the tables and notifies the registered callbacks.
            @Override
            public void b(h_2 db) {
                // IF EXISTS lets this run even when the table is already gone.
                db.execSQL("DROP TABLE IF EXISTS `themes`");
                // When h is null, no callbacks run. The size is read once, so entries appended
                // during the loop are not visited.
                final List<t_2.b_2> _callbacks = (List<t_2.b_2>) ThemesDatabase_Impl.this.h;
                if (_callbacks != null) {
                    for (int i = 0, _size = _callbacks.size(); i < _size; i++) {
                        _callbacks.get(i).b(db);
                    }
                }
            }

            @Override
            public void c(h_2 db) {
                final List<t_2.b_2> _callbacks = (List<t_2.b_2>) ThemesDatabase_Impl.this.h;
                if (_callbacks != null) {
                    for (int i = 0, _size = _callbacks.size(); i < _size; i++) {
                        _callbacks.get(i).a(db);
                    }
                }
            }

            @Override
            public void d(h_2 db) {
                // Assigns a before x and the callbacks run.
                ThemesDatabase_Impl.this.a = db;
                ThemesDatabase_Impl.this.x(db);
                final List<t_2.b_2> _callbacks = (List<t_2.b_2>) ThemesDatabase_Impl.this.h;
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
                // Capacity 27 equals the columns put below: 5 named, plus kb1 to kb19, plus 3
                // BLOBs, gives 5 + 19 + 3 = 27.
                final HashMap<String, f_2.a_2> _columnsTheme =
                        new HashMap<String, f_2.a_2>(27);
                // Names and types mirror the CREATE TABLE statement in a, column for column.
                _columnsTheme.put("id", new f_2.a_2("id", "TEXT", true, 1, null, 1));
                _columnsTheme.put("version", new f_2.a_2("version", "TEXT", true, 0, null, 1));
                _columnsTheme.put("order", new f_2.a_2("order", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("created_at", new f_2.a_2("created_at", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("name", new f_2.a_2("name", "TEXT", true, 0, null, 1));
                _columnsTheme.put("kb1", new f_2.a_2("kb1", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("kb2", new f_2.a_2("kb2", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("kb3", new f_2.a_2("kb3", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("kb4", new f_2.a_2("kb4", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("kb5", new f_2.a_2("kb5", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("kb6", new f_2.a_2("kb6", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("kb7", new f_2.a_2("kb7", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("kb8", new f_2.a_2("kb8", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("kb9", new f_2.a_2("kb9", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("kb10", new f_2.a_2("kb10", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("kb11", new f_2.a_2("kb11", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("kb12", new f_2.a_2("kb12", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("kb13", new f_2.a_2("kb13", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("kb14", new f_2.a_2("kb14", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("kb15", new f_2.a_2("kb15", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("kb16", new f_2.a_2("kb16", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("kb17", new f_2.a_2("kb17", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("kb18", new f_2.a_2("kb18", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("kb19", new f_2.a_2("kb19", "INTEGER", true, 0, null, 1));
                _columnsTheme.put("toolbar_items_logo", new f_2.a_2("toolbar_items_logo", "BLOB", true, 0, null, 1));
                _columnsTheme.put("wallpaper_portrait", new f_2.a_2("wallpaper_portrait", "BLOB", true, 0, null, 1));
                _columnsTheme.put("wallpaper_landscape", new f_2.a_2("wallpaper_landscape", "BLOB", true, 0, null, 1));
                // These sets are empty because the table declares no foreign keys or indices.
                final HashSet _foreignKeysTheme = new HashSet(0);
                final HashSet _indicesTheme = new HashSet(0);
                final f_2 _infoTheme = new f_2("themes", _columnsTheme, _foreignKeysTheme, _indicesTheme);
                final f_2 _existingTheme = f_2.a(db, "themes");
                // A mismatch returns false with both schemas in the message rather than throwing.
                if (!_infoTheme.equals(_existingTheme)) {
                    return new v_2.c_2(false, "themes(com.qualeren.keyboard.framework.themes.internal.database.ThemeEntity).\n"
                            + " Expected:\n" + _infoTheme + "\n"
                            + " Found:\n" + _existingTheme);
                }
                return new v_2.c_2(true, null);
            }
        }, "73e165a783409eefdaf78149b17ba73a", "aa2c48e4fa55187f5553b00757148e0f");
        final i_2.b_2 _sqliteConfig = i_2.b_2.a(databaseConfiguration.a)
                .d(databaseConfiguration.b).c(_openCallback).b();
        return databaseConfiguration.c.create(_sqliteConfig);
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
    protected Map r() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap =
                new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ThemeStore.class, ThemeStoreImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
