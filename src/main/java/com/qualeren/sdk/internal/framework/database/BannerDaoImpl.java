/*
 * Stores banners as rows of rowid, uid and a JSON string in the banners table through a Room
 * RoomDatabase. Writes go through a reused INSERT OR REPLACE adapter or a shared DELETE statement,
 * and they commit only when no step throws, because endTransaction rolls back unless
 * setTransactionSuccessful ran first. Reads take a pooled RoomSQLiteQuery, map each cursor row to
 * a BannerEntity and hand the query back to the pool. updateAll shares the insert path, and delete
 * builds its IN list with one placeholder per uid.
 */
package com.qualeren.sdk.internal.framework.database;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * DAO for the banners table. Every write runs in its own transaction. Every cursor and acquired
 * query is released in a finally block, even when reading throws.
 */
public final class BannerDaoImpl implements GenericDao {
    private final RoomDatabase database;
    /**
     * Compiles the banner insert once and reuses it for each entity in a list.
     */
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * Compiled DELETE that empties the table; clear acquires it and releases it again for the next
     * call.
     */
    private final SharedSQLiteStatement deleteStatement;

    public BannerDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns a banner id of 0 into NULL, so SQLite assigns a fresh rowid.
                // A row with the same uid is replaced through the unique uid index.
                return "INSERT OR REPLACE INTO `banners` (`rowid`,`uid`,`json`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bindEntity(statement, (BannerEntity) entity);
            }

            // bindString is never given null here: a null uid or json is bound as SQL NULL, and
            // getAll and findByKey read it back as null.
            protected void bindEntity(SupportSQLiteStatement statement, BannerEntity entity) {
                // Bind positions 1 to 3 must follow the column order in the INSERT text above.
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
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM banners";
            }
        };
    }

    /**
     * No type converters are needed, because every column is bound as a long or a string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * SELECT COUNT() counts every row; if the cursor has no first row the result stays 0.
     */
    @Override
    public int count() {
        int result = 0;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT() FROM banners", 0);
        // Checks that the call is not made inside a suspending Room transaction on this thread,
        // where this blocking query must not run.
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

    /**
     * If the insert of any entity throws, setTransactionSuccessful is skipped and endTransaction
     * rolls back the whole list, so a list is stored whole or not at all.
     */
    @Override
    public void insertAll(List<BannerEntity> entities) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<BannerEntity> getAll() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM banners", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Column indexes are looked up by name once, so the loop reads by index; a missing
            // column throws here before any row is read.
            int rowidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowid");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int jsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "json");
            // The list is sized to the cursor's row count, so it does not grow during the loop.
            List<BannerEntity> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(new BannerEntity(cursor.getInt(rowidIndex),
                    cursor.isNull(uidIndex) ? null : cursor.getString(uidIndex),
                    cursor.isNull(jsonIndex) ? null : cursor.getString(jsonIndex)));
            }
            return list;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void clear() {
        this.database.assertNotSuspendingTransaction();
        // The compiled DELETE is borrowed and then released in the outer finally, even when the
        // delete or the transaction throws.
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

    @Override
    public void updateAll(List<BannerEntity> entities) {
        // Updated banners are written through the same INSERT OR REPLACE as new ones, so the row
        // with the same uid is replaced.
        insertAll(entities);
    }

    @Override
    public void delete(List uids) {
        this.database.assertNotSuspendingTransaction();
        // For three uids the text becomes DELETE FROM banners WHERE uid IN (?,?,?), and the loop
        // fills positions 1 to 3 in list order.
        StringBuilder sb = StringUtil.newStringBuilder();
        sb.append("DELETE FROM banners WHERE uid IN (");
        StringUtil.appendPlaceholders(sb, uids.size());
        sb.append(")");
        SupportSQLiteStatement statement = this.database.compileStatement(sb.toString());
        int paramIndex = 1;
        for (String uid : (List<String>) uids) {
            // A null uid is bound as NULL, which matches no row because uid IN (NULL) is never
            // true.
            if (uid == null) {
                statement.bindNull(paramIndex);
            } else {
                statement.bindString(paramIndex, uid);
            }
            paramIndex++;
        }
        // The statement is compiled and bound before the transaction starts, so only the delete
        // itself runs inside it.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public BannerEntity findByKey(String key) {
        BannerEntity result = null;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM banners WHERE uid = ?", 1);
        // A null key is bound as NULL; uid = NULL is never true in SQL, so that lookup returns
        // null.
        if (key == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, key);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            int rowidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowid");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int jsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "json");
            // Only the first matching row is read; when there is none the method returns null.
            if (cursor.moveToFirst()) {
                result = new BannerEntity(cursor.getInt(rowidIndex),
                    cursor.isNull(uidIndex) ? null : cursor.getString(uidIndex),
                    cursor.isNull(jsonIndex) ? null : cursor.getString(jsonIndex));
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
