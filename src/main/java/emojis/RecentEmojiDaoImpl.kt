/*
 * Stores recently used emojis in the recent_emojis table and reads them back, newest first. Every
 * suspend method runs its SQL through CoroutinesRoom.execute on the given RoomDatabase: reads
 * acquire a RoomSQLiteQuery and release it together with the cursor, and writes run inside an
 * explicit transaction. Callers can pair getCount with deleteOldest to trim the table, since one
 * deleteOldest call removes at most one row.
 */
package emojis

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.database.RecentEmoji
import app.database.RecentEmojisDao
import java.util.concurrent.Callable

/**
 * Room implementation of RecentEmojisDao over the `recent_emojis` table of VibesDB: id is the
 * emoji, label its base emoji, last_used_time the time it was used.
 */
class RecentEmojiDaoImpl(private val db: RoomDatabase) : RecentEmojisDao {

    private val insertionAdapter = object : EntityInsertionAdapter<RecentEmoji>(db) {
        // OR REPLACE makes a row that conflicts on a unique key overwrite the old row instead of
        // failing the insert.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `recent_emojis` (`id`,`label`,`last_used_time`) VALUES (?,?,?)"

        // Bind positions are 1-based and follow the column order of the INSERT: id, label,
        // last_used_time.
        override fun bind(statement: SupportSQLiteStatement, entity: RecentEmoji) {
            statement.bindString(1, entity.emoji)
            statement.bindString(2, entity.base)
            statement.bindLong(3, entity.timestamp)
        }
    }

    private val deleteOldestStatement = object : SharedSQLiteStatement(db) {
        // The subquery picks one row with the smallest last_used_time; on an empty table it yields
        // no id and nothing is deleted.
        override fun createQuery(): String =
            "DELETE FROM `recent_emojis` WHERE `id` = (SELECT `id` FROM `recent_emojis` ORDER BY `last_used_time` ASC LIMIT 1)"
    }

    /** Most recently used first. */
    override suspend fun get(): List<RecentEmoji> {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM `recent_emojis` ORDER BY `last_used_time` DESC", 0)
        // false runs the read outside a transaction; the cancellation signal lets cancelling the
        // coroutine abort the query.
        return CoroutinesRoom.execute(db, false, createCancellationSignal(), Callable {
            val cursor = query(db, statement, false, null)
            try {
                // Indexes are looked up by name, so a missing column throws instead of reading the
                // wrong one.
                val idIndex = cursor.getColumnIndexOrThrow("id")
                val labelIndex = cursor.getColumnIndexOrThrow("label")
                val timeIndex = cursor.getColumnIndexOrThrow("last_used_time")
                // Sized to the row count up front; an empty table gives an empty list.
                val result = ArrayList<RecentEmoji>(cursor.count)
                while (cursor.moveToNext()) {
                    result.add(RecentEmoji(cursor.getString(idIndex), cursor.getString(labelIndex), cursor.getLong(timeIndex)))
                }
                result
            } finally {
                cursor.close()
                statement.release()
            }
        })
    }

    override suspend fun insert(emoji: RecentEmoji) {
        CoroutinesRoom.execute(db, true, Callable {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the write back.
            db.beginTransaction()
            try {
                insertionAdapter.insert(emoji)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        })
    }

    override suspend fun getCount(): Int {
        val statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM `recent_emojis`", 0)
        return CoroutinesRoom.execute(db, false, createCancellationSignal(), Callable {
            val cursor = query(db, statement, false, null)
            try {
                // COUNT(*) returns one row; the 0 covers a cursor with no rows.
                if (cursor.moveToFirst()) cursor.getInt(0) else 0
            } finally {
                cursor.close()
                statement.release()
            }
        })
    }

    override suspend fun deleteOldest() {
        CoroutinesRoom.execute(db, true, Callable {
            // The shared statement is returned in the outer finally, so it is released even when
            // the delete or the commit throws.
            val statement = deleteOldestStatement.acquire()
            try {
                db.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            } finally {
                deleteOldestStatement.release(statement)
            }
        })
    }

    companion object {
        /**
         * No type converters are needed: the columns map to two strings and a long.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
