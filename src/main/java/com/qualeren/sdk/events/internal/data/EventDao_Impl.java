/*
 * Implements EventDao against SQLite through Room. The constructor builds one reusable statement
 * object per kind of write, and each method binds its arguments, converting timestamps and
 * statuses through EventStatusConverter, then runs the statement. Inserts and status changes go
 * through the adapters. The status query maps cursor rows into EventRecord objects, and the bulk
 * delete reuses one shared statement.
 */
package com.qualeren.sdk.events.internal.data;

import android.database.Cursor;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.qualeren.sdk.events.UtcTimestamp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room DAO over `events`. Every write runs between database.beginTransaction() and database.endTransaction(), and F() is
 * reached only when the statement did not throw.
 */
public final class EventDao_Impl implements EventDao {

    /**
     * All adapters and statements below are bound to this database and run inside its
     * transactions.
     */
    private final RoomDatabase database;

    private final EntityInsertionAdapter insertionAdapter;

    private final EntityDeletionOrUpdateAdapter deletionAdapter;

    private final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Prepared once per DAO; deleteByStatusBefore borrows its compiled statement through acquire
     * and hands it back through release.
     */
    private final SharedSQLiteStatement deleteStatement;

    public EventDao_Impl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter (database) {

            @Override
            protected String createQuery() {
                // nullif(?, 0) turns a row id of 0 into NULL, so SQLite assigns a fresh
                // autoincrement rowid, while any other id replaces the row that has that id. For
                // example, rowId 0 inserts a new row and rowId 5 overwrites row 5.
                return "INSERT OR REPLACE INTO `events` (`rowid`,`name`,`timestamp`,`campaign_id`,`status`,`user_id`,`payload`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object value) {
                bind(statement, (EventRecord) value);
            }

            // Parameter positions 1 to 7 follow the column order in the INSERT text, so changing
            // one requires changing the other.
            protected void bind(SupportSQLiteStatement statement, EventRecord entity) {
                statement.bindLong(1, entity.getRowId());
                // A null is bound as SQL NULL, but the events table declares every column NOT
                // NULL, so callers must supply non-null name, campaign id, status, user id and
                // payload or the insert fails.
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                // The timestamp is stored as the long that EventStatusConverter derives, which is
                // the value the before arguments of the query and delete methods are compared
                // against.
                statement.bindLong(3, EventStatusConverter.timestampToMillis(entity.getTimestamp()));
                if (entity.getCampaignId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getCampaignId());
                }
                // Status is stored as the string EventStatusConverter yields. The query and delete
                // methods bind their status argument through the same converter so the stored and
                // bound values match.
                String statusString = EventStatusConverter.statusToString(entity.getStatus());
                if (statusString == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, statusString);
                }
                if (entity.getUserId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getUserId());
                }
                if (entity.getPayload() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getPayload());
                }
            }
        };
        deletionAdapter = new EntityDeletionOrUpdateAdapter (database) {

            @Override
            protected String createQuery() {
                // Deletes one row identified only by its rowid; the record's other fields play no
                // part.
                return "DELETE FROM `events` WHERE `rowid` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object value) {
                bind(statement, (EventRecord) value);
            }

            protected void bind(SupportSQLiteStatement statement, EventRecord entity) {
                statement.bindLong(1, entity.getRowId());
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter (database) {

            @Override
            protected String createQuery() {
                // rowid is set to the same value it is matched on, so in practice only status
                // changes. A row id with no matching row updates nothing and raises no error.
                return "UPDATE OR ABORT `events` SET `rowid` = ?,`status` = ? WHERE `rowid` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object value) {
                bind(statement, (EventStatusUpdate) value);
            }

            protected void bind(SupportSQLiteStatement statement, EventStatusUpdate entity) {
                // Positions 1 and 3 both receive the row id, which keeps the key unchanged.
                statement.bindLong(1, entity.getRowId());
                String statusString = EventStatusConverter.statusToString(entity.getStatus());
                if (statusString == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, statusString);
                }
                statement.bindLong(3, entity.getRowId());
            }
        };
        deleteStatement = new SharedSQLiteStatement (database) {

            @Override
            public String createQuery() {
                // Strict less-than: a row whose timestamp equals the bound cutoff is kept.
                return "DELETE FROM events WHERE status = ? AND timestamp < ?";
            }
        };
    }

    /**
     * Supplies EventsDatabase_Impl.getRequiredTypeConverters with the empty converter list for
     * EventDao.
     */
    public static List<Class<?>> emptyList() {
        return Collections.emptyList();
    }

    @Override
    public void updateAll(List<EventStatusUpdate> updates) {
        // Room throws here if a suspending transaction is active on this thread; every method
        // below begins with the same check.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Every update runs inside this one transaction. If any update throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back the updates
            // already applied. An empty list commits without changing anything.
            updateAdapter.handleMultiple(updates);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateStatus(EventStatusUpdate status) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(status);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<EventRecord> getByStatusBefore(EventStatus status, long before) {
        // Pooled two-parameter query; the finally block below must release it back to the pool.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM events WHERE status = ? AND timestamp < ?", 2);
        final String statusString = EventStatusConverter.statusToString(status);
        // If the converter yields null, status = NULL is never true in SQL, so the result is an
        // empty list.
        if (statusString == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, statusString);
        }
        statement.bindLong(2, before);
        database.assertNotSuspendingTransaction();
        // Reads outside an explicit transaction; false tells DBUtil not to copy the cursor, and
        // the null signal means the read cannot be cancelled.
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Column indexes are looked up once by name and throw if a column is missing, so the
            // loop can read by index.
            final int cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(cursor, "rowid");
            final int cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            final int cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(cursor, "campaign_id");
            final int cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            final int cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(cursor, "payload");
            // Capacity is preset to the row count; no matches give an empty list, never null.
            final List<EventRecord> _result = new ArrayList<EventRecord>(cursor.getCount());
            while (cursor.moveToNext()) {
                final EventRecord _item;
                final int _tmpRowId;
                _tmpRowId = cursor.getInt(cursorIndexOfRowId);
                final String _tmpName;
                if (cursor.isNull(cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = cursor.getString(cursorIndexOfName);
                }
                final UtcTimestamp _tmpTimestamp;
                final long _tmpTimestampMillis;
                _tmpTimestampMillis = cursor.getLong(cursorIndexOfTimestamp);
                _tmpTimestamp = EventStatusConverter.timestampFromMillis(_tmpTimestampMillis);
                final String _tmpCampaignId;
                if (cursor.isNull(cursorIndexOfCampaignId)) {
                    _tmpCampaignId = null;
                } else {
                    _tmpCampaignId = cursor.getString(cursorIndexOfCampaignId);
                }
                final EventStatus _tmpStatus;
                final String _tmpStatusString;
                if (cursor.isNull(cursorIndexOfStatus)) {
                    _tmpStatusString = null;
                } else {
                    _tmpStatusString = cursor.getString(cursorIndexOfStatus);
                }
                _tmpStatus = EventStatusConverter.statusFromString(_tmpStatusString);
                final String _tmpUserId;
                if (cursor.isNull(cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = cursor.getString(cursorIndexOfUserId);
                }
                final String _tmpPayload;
                if (cursor.isNull(cursorIndexOfPayload)) {
                    _tmpPayload = null;
                } else {
                    _tmpPayload = cursor.getString(cursorIndexOfPayload);
                }
                // Example: with pending rows at timestamps 900 and 1000 and before = 1000, only
                // the 900 row reaches this point.
                _item = new EventRecord(_tmpRowId, _tmpName, _tmpTimestamp, _tmpCampaignId, _tmpStatus, _tmpUserId, _tmpPayload);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query is returned even when reading or mapping
            // throws.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void deleteByStatusBefore(EventStatus status, long before) {
        database.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction begins; the outer finally
        // returns it even if beginTransaction throws.
        final SupportSQLiteStatement stmt = deleteStatement.acquire();
        final String statusString = EventStatusConverter.statusToString(status);
        if (statusString == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, statusString);
        }
        stmt.bindLong(2, before);
        try {
            database.beginTransaction();
            try {
                // The count of deleted rows is discarded, so deleting nothing is not an error.
                stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteStatement.release(stmt);
        }
    }

    @Override
    public long insert(EventRecord event) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the rowid that was written, which is the new autoincrement value when the
            // record's rowId was 0.
            final long _result = insertionAdapter.insertAndReturnId(event);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }
}
