/*
 * Implements the Room database for a single `messages` table. createOpenHelper wires a
 * RoomOpenHelper whose delegate creates, drops, validates and opens the schema at version 1, and
 * createInvalidationTracker watches that table for change notifications. During onOpen the opened
 * database is stored in mDatabase, and the callbacks in mCallbacks hear about creation, opening
 * and destructive migration. clearAllTables empties the table inside a transaction, then
 * checkpoints and vacuums the file. messageDao builds one MessageDaoImpl on first use and shares
 * it across threads through double-checked locking on a volatile field.
 */
package com.jalbedor.tappatext.data.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.MessageDao;

import app.data.MessageDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class JalbedorTextDatabase_Impl extends JalbedorTextDatabase {
  // Volatile so that the unlocked null check in messageDao sees a fully built DAO published by
  // another thread.
  private volatile MessageDao _messageDao;

  // Builds the open helper for the database, schema version 1.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final androidx.room.DatabaseConfiguration config) {
    // When an existing file is opened, RoomOpenHelper compares the hash stored in
    // room_master_table with the first hash after the delegate and, failing that, with the second;
    // if neither matches, the open throws.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      // Creates all tables.
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // `index` is backtick-quoted because INDEX is an SQL keyword; every column is NOT NULL,
        // which onValidateSchema mirrors with notNull set to true.
        db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `topic_id` TEXT NOT NULL, `index` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `sender` TEXT NOT NULL, `text` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE overwrites row 42 instead of adding a second row. The stored string equals
        // the first hash passed to RoomOpenHelper below, so change both together.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0d6e830d5219aea2c1be55c7b9040841')");
      }

      // Drops all tables and notifies the callbacks.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // room_master_table is left in place, and the INSERT OR REPLACE in createAllTables
        // overwrites its row when the tables are recreated.
        db.execSQL("DROP TABLE IF EXISTS `messages`");
        // mCallbacks may be null when no callbacks were registered; then the loop is skipped.
        final List<? extends RoomDatabase.Callback> _callbacks = JalbedorTextDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (final RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Notifies the callbacks that the database was created.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = JalbedorTextDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (final RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Stores the opened database, sets up invalidation tracking and notifies the callbacks.
      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // Assigned before internalInitInvalidationTracker and the callbacks run, so any that reads mDatabase sees this
        // database.
        JalbedorTextDatabase_Impl.this.mDatabase = db;
        JalbedorTextDatabase_Impl.this.internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = JalbedorTextDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (final RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Runs before any migration step so that FTS content-sync triggers are removed ahead of
        // schema changes.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Checks that the existing `messages` table matches the expected schema.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // The Column arguments are name, type, notNull, primary key position, default value and
        // origin: `id` sits at key position 1 and every other column at 0, with no defaults,
        // matching the CREATE TABLE statement.
        final HashMap<String, TableInfo.Column> _columnsMessages = new HashMap<String, TableInfo.Column>(6);
        _columnsMessages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMessages.put("topic_id", new TableInfo.Column("topic_id", "TEXT", true, 0, null, 1));
        _columnsMessages.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("sender", new TableInfo.Column("sender", "TEXT", true, 0, null, 1));
        _columnsMessages.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
        // Empty sets mean the expected table has no foreign keys and no indices.
        final HashSet _foreignKeysMessages = new HashSet(0);
        final HashSet _indicesMessages = new HashSet(0);
        final TableInfo _infoMessages = new TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
        // Reads the live table's columns, foreign keys and indices from the file. On a mismatch
        // the returned message prints the expected and found shapes side by side, and
        // RoomOpenHelper fails the open with it.
        final TableInfo _existingMessages = TableInfo.read(db, "messages");
        if (!_infoMessages.equals(_existingMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "messages(com.jalbedor.tappatext.data.db.JalbedorTextMessageEntity).\n"
                  + " Expected:\n" + _infoMessages + "\n"
                  + " Found:\n" + _existingMessages);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0d6e830d5219aea2c1be55c7b9040841", "4af45756f4b8154190b463b414fd5729");
    // Uses config.name as the file name and the RoomOpenHelper as the callback, so the factory's
    // open events route into the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  // Tracks changes to the `messages` table.
  @Override
  protected androidx.room.InvalidationTracker createInvalidationTracker() {
    // Empty maps: no FTS shadow tables and no views depend on `messages`.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "messages");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread because the delete, checkpoint and VACUUM below all block on disk
    // I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `messages`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if the DELETE throws, and rolls the transaction back when
      // setTransactionSuccessful was never reached.
      super.endTransaction();
      // In write-ahead-log mode, a FULL checkpoint copies the logged pages into the main file
      // before VACUUM rebuilds it to reclaim freed space.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when this call is nested in
      // an outer transaction that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MessageDao.class, MessageDaoImpl.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    // There are no auto-migration specs or auto-migrations, so both methods return new empty
    // collections.
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List getAutoMigrations(final Map autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList();
    return _autoMigrations;
  }

  @Override
  public MessageDao messageDao() {
    // Fast path with no lock once the DAO exists. The second null check inside synchronized keeps
    // two threads that both saw null from building two instances.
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
