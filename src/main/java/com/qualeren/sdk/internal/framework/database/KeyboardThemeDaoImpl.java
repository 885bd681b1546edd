/*
 * Stores keyboard themes with Room in the keyboard_themes table, as a rowid, a uid and a json text
 * value. The constructor prepares a reusable INSERT OR REPLACE adapter, a per-entity UPDATE OR
 * REPLACE adapter keyed by rowid and a shared DELETE-all statement. The write methods run these
 * inside one transaction per call, so a batch commits or rolls back together. Reads use pooled
 * RoomSQLiteQuery objects, map columns by name, and close the cursor and release the query in
 * finally.
 */
package com.qualeren.sdk.internal.framework.database;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class KeyboardThemeDaoImpl implements KeyboardThemeDao {
    /**
     * Every adapter, shared statement and query in this class runs against this database.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertionAdapter;
    private final EntityDeletionOrUpdateAdapter updateAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public KeyboardThemeDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) makes an id of 0 NULL, so SQLite picks a new rowid. A nonzero id
                // such as 5 replaces the row that holds rowid 5.
                return "INSERT OR REPLACE INTO `keyboard_themes` (`rowid`,`uid`,`json`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                // Room passes entities as Object, so each list element must be a
                // KeyboardThemeEntity or this cast throws.
                bindEntity(statement, (KeyboardThemeEntity) entity);
            }

            // Binds id, uid and json to parameters 1 to 3 in the column order of createQuery. A
            // null string is bound as SQL NULL because bindString rejects null.
            protected void bindEntity(SupportSQLiteStatement statement, KeyboardThemeEntity entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getUid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getUid());
                }
                if (entity.getJson() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getJson());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            protected String createQuery() {
                // SET rowid and WHERE rowid both get the entity's id, so the key does not change.
                // An id that matches no row updates nothing and inserts nothing.
                return "UPDATE OR REPLACE `keyboard_themes` SET `rowid` = ?,`uid` = ?,`json` = ? WHERE `rowid` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bindEntity(statement, (KeyboardThemeEntity) entity);
            }

            protected void bindEntity(SupportSQLiteStatement statement, KeyboardThemeEntity entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getUid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getUid());
                }
                if (entity.getJson() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getJson());
                }
                // Parameter 4 is the WHERE rowid; it matches parameter 1, so the statement
                // rewrites the entity's own row.
                statement.bindLong(4, entity.getId());
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every theme row is deleted.
                return "DELETE FROM keyboard_themes";
            }
        };
    }

    /**
     * No type converters are needed, because every column is an integer or plain text.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // KeyboardThemeDao
    @Override
    public int count() {
        // Stays 0 when the cursor has no row.
        int result = 0;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT() FROM keyboard_themes", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    // KeyboardThemeDao
    @Override
    public List<KeyboardThemeEntity> findLimited(int limit) {
        List<KeyboardThemeEntity> list;
        // The one bound argument is the LIMIT. With no ORDER BY, SQLite decides which rows come
        // back. A limit of 0 returns an empty list, and in SQLite a negative limit removes the
        // cap.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM keyboard_themes LIMIT ?", 1);
        statement.bindLong(1, (long) limit);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Columns are found by name before the loop; a missing column throws
            // IllegalArgumentException.
            int rowidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowid");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int jsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "json");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int rowid = cursor.getInt(rowidIndex);
                // uid and json stay null when their columns hold NULL.
                list.add(new KeyboardThemeEntity(rowid, 
                    cursor.isNull(uidIndex) ? null : cursor.getString(uidIndex), 
                    cursor.isNull(jsonIndex) ? null : cursor.getString(jsonIndex)));
            }
            return list;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    // KeyboardThemeDao
    @Override
    public KeyboardThemeEntity findByUid(String uid) {
        // Stays null when no row has this uid.
        KeyboardThemeEntity result = null;
        // A null uid binds NULL, and uid = NULL matches nothing, so the method then returns null.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM keyboard_themes WHERE uid = ?", 1);
        if (uid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, uid);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            int rowidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowid");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int jsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "json");
            // Only the first matching row is read; any further rows with the same uid are ignored.
            if (cursor.moveToFirst()) {
                int rowidVal = cursor.getInt(rowidIndex);
                String uidVal = cursor.isNull(uidIndex) ? null : cursor.getString(uidIndex);
                String jsonVal = cursor.isNull(jsonIndex) ? null : cursor.getString(jsonIndex);
                result = new KeyboardThemeEntity(rowidVal, uidVal, jsonVal);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    // KeyboardThemeDao
    @Override
    public void update(List<KeyboardThemeEntity> themes) {
        // One transaction covers the whole batch, so a failure on any theme rolls back the updates
        // already made.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Runs the UPDATE once per theme and ignores themes whose rowid is absent.
            this.updateAdapter.handleMultiple(themes);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // KeyboardThemeDao
    @Override
    public void clear() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is released in the outer finally, so it returns to its pool even if
        // the transaction throws.
        SupportSQLiteStatement statement = this.deleteStatement.acquire();
        try {
            this.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteStatement.release(statement);
        }
    }

    // KeyboardThemeDao
    @Override
    public void delete(List<String> uids) {
        // The SQL is built on each call because the IN list needs one placeholder per uid; an
        // empty list yields IN (), which deletes nothing.
        this.database.assertNotSuspendingTransaction();
        StringBuilder sb = StringUtil.newStringBuilder();
        sb.append("DELETE FROM keyboard_themes WHERE uid IN (");
        StringUtil.appendPlaceholders(sb, uids.size());
        sb.append(")");
        // Compiled fresh on each call rather than shared, since the SQL text changes with the list
        // size.
        SupportSQLiteStatement statement = this.database.compileStatement(sb.toString());
        int paramIndex = 1;
        for (String uid : uids) {
            if (uid == null) {
                statement.bindNull(paramIndex);
            } else {
                statement.bindString(paramIndex, uid);
            }
            paramIndex++;
        }
        // Binding finishes before the transaction begins, and only the execution is transactional.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // KeyboardThemeDao
    @Override
    public void insert(List<KeyboardThemeEntity> themes) {
        // Wraps the batch in one transaction, so an exception from any theme undoes the earlier
        // inserts as well.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Binds and executes the shared INSERT OR REPLACE once per element.
            this.insertionAdapter.insert(themes);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
