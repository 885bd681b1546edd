/*
 * Room implementation of AdvertDao over the adverts table. The constructor builds three reusable
 * pieces on one RoomDatabase: an INSERT OR REPLACE adapter, an UPDATE OR REPLACE adapter keyed by
 * rowid and a shared DELETE-all statement. Each write method first runs Room's
 * suspending-transaction check and then opens a transaction, so a batch commits or rolls back as a
 * unit. Reads take a pooled RoomSQLiteQuery, run it through DBUtil.query, map cursor columns by
 * name into AdvertEntity, and close the cursor and release the query in finally. Date columns pass
 * through StringListConverter in both directions.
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
import org.threeten.bp.LocalDateTime;

public final class AdvertDaoImpl implements AdvertDao {
    /**
     * All statements and queries run on this database, and the three helpers below are created
     * from it.
     */
    private final RoomDatabase database;
    /**
     * Holds one compiled insert statement that is bound and executed once per entity in a batch.
     */
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * Runs the UPDATE once per entity; handleMultiple returns the total number of rows changed.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * Reusable DELETE-all statement; acquire and release hand out and return its cached compiled
     * form.
     */
    private final SharedSQLiteStatement deleteStatement;

    public AdvertDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an advert id of 0 into NULL, so SQLite assigns a fresh rowid.
                // An id of 7 instead replaces whatever row already has rowid 7. OR REPLACE also
                // removes any row that would clash on a unique constraint.
                return "INSERT OR REPLACE INTO `adverts` (`rowid`,`uid`,`external_id`,`title`,`description`,`price`,`validFrom`,`validTo`,`rootDomain`,`image`,`image_width`,`image_height`,`link`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                // Room passes entities as Object, so every element of the list must be an
                // AdvertEntity or this cast throws.
                bindEntity(statement, (AdvertEntity) entity);
            }

            // Binds the 13 placeholders by position, in the column order of createQuery, so moving
            // a column there means moving its bind here. A missing value is bound as SQL NULL
            // because bindString rejects null.
            protected void bindEntity(SupportSQLiteStatement statement, AdvertEntity entity) {
                statement.bindLong(1, (long) entity.getAdvertId());
                if (entity.getUid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getUid());
                }
                if (entity.getExternalId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getExternalId());
                }
                if (entity.getSubtitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getSubtitle());
                }
                if (entity.getLink() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getLink());
                }
                if (entity.getLabel() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getLabel());
                }
                StringListConverter triggerJsonCodec = StringListConverter.INSTANCE;
                // Start and end times are stored as text made by StringListConverter, and
                // findByUidsAndDate compares its date argument against this stored text.
                String formattedStartTime = StringListConverter.formatDateTime(entity.getStartTime());
                if (formattedStartTime == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, formattedStartTime);
                }
                String formattedEndTime = StringListConverter.formatDateTime(entity.getEndTime());
                if (formattedEndTime == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, formattedEndTime);
                }
                if (entity.getClickUrl() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getClickUrl());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getTitle());
                }
                // Width and height are boxed and may be null; they are unboxed only after the null
                // check, which avoids a NullPointerException.
                if (entity.getWidth() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, (long) entity.getWidth().intValue());
                }
                if (entity.getHeight() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, (long) entity.getHeight().intValue());
                }
                if (entity.getImageUrl() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getImageUrl());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            protected String createQuery() {
                // Parameters 1 and 14 both take the entity's id, so SET rowid leaves the key
                // unchanged. An entity whose id matches no row updates nothing and is not
                // inserted. OR REPLACE drops any other row that the new values would clash with.
                return "UPDATE OR REPLACE `adverts` SET `rowid` = ?,`uid` = ?,`external_id` = ?,`title` = ?,`description` = ?,`price` = ?,`validFrom` = ?,`validTo` = ?,`rootDomain` = ?,`image` = ?,`image_width` = ?,`image_height` = ?,`link` = ? WHERE `rowid` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bindEntity(statement, (AdvertEntity) entity);
            }

            // Binds the same 13 columns as the insertion adapter, plus parameter 14 for the WHERE
            // clause. Each bind list must stay in step with its own query.
            protected void bindEntity(SupportSQLiteStatement statement, AdvertEntity entity) {
                statement.bindLong(1, (long) entity.getAdvertId());
                if (entity.getUid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getUid());
                }
                if (entity.getExternalId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getExternalId());
                }
                if (entity.getSubtitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getSubtitle());
                }
                if (entity.getLink() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getLink());
                }
                if (entity.getLabel() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getLabel());
                }
                StringListConverter triggerJsonCodec = StringListConverter.INSTANCE;
                String formattedStartTime = StringListConverter.formatDateTime(entity.getStartTime());
                if (formattedStartTime == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, formattedStartTime);
                }
                String formattedEndTime = StringListConverter.formatDateTime(entity.getEndTime());
                if (formattedEndTime == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, formattedEndTime);
                }
                if (entity.getClickUrl() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getClickUrl());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getTitle());
                }
                if (entity.getWidth() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, (long) entity.getWidth().intValue());
                }
                if (entity.getHeight() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, (long) entity.getHeight().intValue());
                }
                if (entity.getImageUrl() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getImageUrl());
                }
                // Parameter 14 is the WHERE rowid. Binding it with the same id as parameter 1
                // targets the row being rewritten.
                statement.bindLong(14, (long) entity.getAdvertId());
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every advert row is deleted.
                return "DELETE FROM adverts";
            }
        };
    }

    // AdvertDao
    @Override
    public int count() {
        // Stays 0 if the cursor yields no row.
        int result = 0;
        // Pooled query with no bind arguments; it must go back to Room's pool, which the finally
        // block does.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT() FROM adverts", 0);
        // Room's guard that fails fast when this blocking call is mixed with a suspending
        // transaction.
        this.database.assertNotSuspendingTransaction();
        // maybeCopy is false, so this returns the live cursor with no cancellation signal; it must
        // be closed, which happens in finally.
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

    // AdvertDao
    @Override
    public List<AdvertEntity> findByUidsAndDate(List<String> uids, String nowDateTime) {
        // Returns adverts whose uid is in uids and whose validity window contains nowDateTime,
        // with both ends inclusive. The SQL is built on each call because the IN list needs one
        // placeholder per uid. With three uids the text ends in "uid IN (?,?,?) AND ? >= validFrom
        // AND ? <= validTo" and the query holds 5 arguments.
        RoomSQLiteQuery statement;
        int paramIndex;
        StringBuilder sb = StringUtil.newStringBuilder();
        sb.append("SELECT * FROM adverts WHERE uid IN (");
        int uidsSize = uids.size();
        // An empty uids list appends nothing and gives IN (), which SQLite accepts and which
        // matches no row, so the result is an empty list.
        StringUtil.appendPlaceholders(sb, uidsSize);
        sb.append(") AND ");
        sb.append("?");
        sb.append(" >= validFrom AND ");
        sb.append("?");
        sb.append(" <= validTo");
        // The declared argument count must equal the placeholders: one per uid plus the two date
        // slots.
        statement = RoomSQLiteQuery.acquire(sb.toString(), uidsSize + 2);
        paramIndex = 1;
        // A null uid binds NULL, and uid IN (NULL) never matches, so that entry adds no rows.
        for (String uid : uids) {
            if (uid == null) {
                statement.bindNull(paramIndex);
            } else {
                statement.bindString(paramIndex, uid);
            }
            paramIndex++;
        }
        // nowDateTime fills both date placeholders, which come right after the last uid; for 3
        // uids these are slots 4 and 5.
        int dateIndex1 = uidsSize + 1;
        // With a null nowDateTime both comparisons evaluate to NULL, so no row passes the filter.
        if (nowDateTime == null) {
            statement.bindNull(dateIndex1);
        } else {
            statement.bindString(dateIndex1, nowDateTime);
        }
        if (nowDateTime == null) {
            statement.bindNull(uidsSize + 2);
        } else {
            statement.bindString(uidsSize + 2, nowDateTime);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Each column index is looked up by name once, before the loop; a missing column
            // throws IllegalArgumentException.
            int rowidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowid");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int externalIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "external_id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int subtitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
            int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "validFrom");
            int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "validTo");
            int clickUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rootDomain");
            int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_width");
            int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_height");
            int linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link");
            // The list is sized from the cursor's row count, so it never has to grow while rows
            // are added.
            List<AdvertEntity> results = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // rowid is read with getInt to match the entity's int id.
                int advertId = cursor.getInt(rowidIndex);
                String advertUid = cursor.isNull(uidIndex) ? null : cursor.getString(uidIndex);
                String externalId = cursor.isNull(externalIdIndex) ? null : cursor.getString(externalIdIndex);
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String subtitle = cursor.isNull(subtitleIndex) ? null : cursor.getString(subtitleIndex);
                String label = cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex);
                String startTimeStr = cursor.isNull(startTimeIndex) ? null : cursor.getString(startTimeIndex);
                // StringListConverter turns the stored validFrom and validTo text back into
                // LocalDateTime; a NULL column reaches parseDateTime as null.
                LocalDateTime startTime = StringListConverter.parseDateTime(startTimeStr);
                String endTimeStr = cursor.isNull(endTimeIndex) ? null : cursor.getString(endTimeIndex);
                LocalDateTime endTime = StringListConverter.parseDateTime(endTimeStr);
                String clickUrl = cursor.isNull(clickUrlIndex) ? null : cursor.getString(clickUrlIndex);
                String imageUrl = cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex);
                // isNull is checked first because getInt returns 0 for NULL, which could not be
                // told apart from a real width of 0.
                Integer width = cursor.isNull(widthIndex) ? null : Integer.valueOf(cursor.getInt(widthIndex));
                Integer height = cursor.isNull(heightIndex) ? null : Integer.valueOf(cursor.getInt(heightIndex));
                String link = cursor.isNull(linkIndex) ? null : cursor.getString(linkIndex);
                // The constructor arguments follow the table's column order, from rowid through
                // link.
                results.add(new AdvertEntity(advertId, advertUid, externalId, title, subtitle, label, startTime, endTime, clickUrl, imageUrl, width, height, link));
            }
            return results;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    // AdvertDao
    @Override
    public void update(List<AdvertEntity> adverts) {
        // The whole batch runs in one transaction: if any UPDATE throws, setTransactionSuccessful
        // is skipped and endTransaction rolls everything back.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Executes the UPDATE once per advert; an advert with no matching rowid is skipped
            // without an error.
            this.updateAdapter.handleMultiple(adverts);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // AdvertDao
    @Override
    public void clear() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired outside the transaction and released in the outer finally, so
        // it goes back to its pool even when the delete or the commit fails.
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

    // AdvertDao
    @Override
    public void delete(List<String> uids) {
        // Deletes the rows whose uid is listed. The statement is compiled on each call because the
        // placeholder count follows uids.size(). An empty list gives IN () and deletes nothing.
        this.database.assertNotSuspendingTransaction();
        StringBuilder sb = StringUtil.newStringBuilder();
        sb.append("DELETE FROM adverts WHERE uid IN (");
        StringUtil.appendPlaceholders(sb, uids.size());
        sb.append(")");
        // Compiled straight from the database rather than through a SharedSQLiteStatement, so it
        // is not reused between calls.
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
        // All binding is finished before the transaction opens, and only the execution runs inside
        // it.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // AdvertDao
    @Override
    public void insert(List<AdvertEntity> adverts) {
        // All adverts go in within one transaction, so an exception on any row also rolls back the
        // rows inserted before it.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Binds and runs the shared INSERT OR REPLACE once per element of the list.
            this.insertionAdapter.insert(adverts);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Reports no extra type converters; the date columns are converted by the direct
     * StringListConverter calls above.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
