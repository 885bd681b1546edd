package com.jalbedor.tappatext.data.db;

import b5.t_2;
import b5.v_2;

import f5.h_2;
import f5.i_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.MessageDao;

import app.data.MessageDaoImpl;

/**
 * Holds one table, `messages`, and creates its single MessageDao lazily, once per database
 * instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class JalbedorTextDatabase_Impl extends JalbedorTextDatabase {
  private volatile MessageDao _messageDao;

  // Builds the open helper for the database, schema version 1.
  @Override
  protected i_2 i(final b5.i_2 config) {
    final v_2 _openCallback = new v_2(config, new v_2.b_2(1) {
      // Creates all tables.
      @Override
      public void a(final h_2 db) {
        // `index` is backquoted because INDEX is an SQL keyword. IF NOT EXISTS lets this statement
        // rerun without failing.
        db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `topic_id` TEXT NOT NULL, `index` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `sender` TEXT NOT NULL, `text` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE overwrites row 42 instead of adding a second row. The stored string equals
        // the first hash passed to v_2 below, so change both together.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0d6e830d5219aea2c1be55c7b9040841')");
      }

      // Drops all tables and notifies the callbacks.
      @Override
      public void b(final h_2 db) {
        db.execSQL("DROP TABLE IF EXISTS `messages`");
        // h may be null when no callbacks were registered; then the loop is skipped.
        final List<? extends t_2.b_2> _callbacks = JalbedorTextDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (final t_2.b_2 _callback : _callbacks) {
            _callback.b(db);
          }
        }
      }

      // Notifies the callbacks that the database was created.
      @Override
      public void c(final h_2 db) {
        final List<? extends t_2.b_2> _callbacks = JalbedorTextDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (final t_2.b_2 _callback : _callbacks) {
            _callback.a(db);
          }
        }
      }

      // Stores the opened database, sets up invalidation tracking and notifies the callbacks.
      @Override
      public void d(final h_2 db) {
        // Assigned before x(db) and the callbacks run, so any of them that reads field a sees this
        // database.
        JalbedorTextDatabase_Impl.this.a = db;
        JalbedorTextDatabase_Impl.this.x(db);
        final List<? extends t_2.b_2> _callbacks = JalbedorTextDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (final t_2.b_2 _callback : _callbacks) {
            _callback.c(db);
          }
        }
      }

      @Override
      public void e(final h_2 db) {
      }

      @Override
      public void f(final h_2 db) {
        d5.b_2.b(db);
      }

      // Checks that the existing `messages` table matches the expected schema.
      @Override
      public v_2.c_2 g(final h_2 db) {
        // Six entries for six columns, and they must mirror the CREATE TABLE above. Only id has
        // primary-key position 1; every column is NOT NULL.
        final HashMap<String, d5.f_2.a_2> _columnsMessages = new HashMap<String, d5.f_2.a_2>(6);
        _columnsMessages.put("id", new d5.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsMessages.put("topic_id", new d5.f_2.a_2("topic_id", "TEXT", true, 0, null, 1));
        _columnsMessages.put("index", new d5.f_2.a_2("index", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("timestamp", new d5.f_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("sender", new d5.f_2.a_2("sender", "TEXT", true, 0, null, 1));
        _columnsMessages.put("text", new d5.f_2.a_2("text", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysMessages = new HashSet(0);
        final HashSet _indicesMessages = new HashSet(0);
        final d5.f_2 _infoMessages = new d5.f_2("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
        final d5.f_2 _existingMessages = d5.f_2.a(db, "messages");
        // Any drift, such as a column added to CREATE TABLE but not to this map, makes validation
        // fail. The failure message lists the expected and found schemas.
        if (!_infoMessages.equals(_existingMessages)) {
          return new v_2.c_2(false, "messages(com.jalbedor.tappatext.data.db.JalbedorTextMessageEntity).\n"
                  + " Expected:\n" + _infoMessages + "\n"
                  + " Found:\n" + _existingMessages);
        }
        return new v_2.c_2(true, null);
      }
    }, "0d6e830d5219aea2c1be55c7b9040841", "4af45756f4b8154190b463b414fd5729");
    final i_2.b_2 _sqliteConfig = i_2.b_2.a(config.a)
        .d(config.b)
        .c(_openCallback)
        .b();
    return config.c.create(_sqliteConfig);
  }

  // Tracks changes to the `messages` table.
  @Override
  protected androidx.room.c_2 h() {
    // Both maps are empty because the schema has no shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.c_2(this, _shadowTablesMap, _viewTables, "messages");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> r() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MessageDao.class, MessageDaoImpl.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set q() {
    // No auto-migration specs; a new empty set is returned on every call.
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List k(final Map autoMigrationSpecs) {
    // The argument is not read; a new empty list is returned on every call.
    final List _autoMigrations = new ArrayList();
    return _autoMigrations;
  }

  @Override
  public MessageDao messageDao() {
    // Double-checked: the volatile field lets later calls skip the lock. The recheck inside the
    // lock ensures only one MessageDaoImpl is created even if threads race.
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDaoImpl(this);
        }
        return _messageDao;
      }
    }
  }
}
