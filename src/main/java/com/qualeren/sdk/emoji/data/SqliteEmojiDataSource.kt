/*
 * Reads emoji rows from a read-only SQLite database and turns them into EmojiBundle lists, with
 * every call run on the injected dispatcher. importFromFile must succeed first: it sets the shared
 * database handle, and until then each query returns an empty list. getEmoji looks up an emoji by
 * itself or by its variations, saveEmojis runs a LIKE search over the given columns, and
 * deleteEmoji loads one category. The last two pass emoji through the validator's fetchEmojiByName
 * to decide which to keep.
 */
package com.qualeren.sdk.emoji.data

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.qualeren.sdk.emoji.EmojiBundle
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.keyboard.utils.AppLog
import util.runSuspendCatching
import java.io.File

/**
 * SQLite implementation of [EmojiStorage].
 * All database I/O is dispatched to the injected IO dispatcher.
 */
class SqliteEmojiDataSource(
    private val ioDispatcher: CoroutineDispatcher,
    private val unicodeCompatibilityValidator: EmojiRemoteSource,
) : EmojiStorage {

    /**
     * Stays null until a successful open; a failed open writes null again, so later queries find
     * nothing.
     */
    private var database: SQLiteDatabase? = null

    override suspend fun importFromFile(file: File) = withContext(ioDispatcher) {
        // An open failure is logged, and getOrNull turns it into null instead of throwing.
        database = runSuspendCatching {
            SQLiteDatabase.openDatabase(file.absolutePath, null, SQLiteDatabase.OPEN_READONLY)
        }.onFailure {
            AppLog.warnWithThrowable(it, "failed to open emoji database")
        }.onSuccess {
            AppLog.debug("emoji database opened")
        }.getOrNull()
    }

    override suspend fun getEmoji(emoji: String): List<EmojiBundle> = withContext(ioDispatcher) {
        val list = mutableListOf<EmojiBundle>()
        // Commas wrap the variations text so only whole entries match: for "a,b", ",a,b," matches
        // pattern "%,b,%", but "ab" alone would not match "b".
        database?.let { db ->
            db.rawQuery(
                "SELECT emoji, variations FROM emojis WHERE emoji = ? OR ',' || variations || ',' LIKE ?",
                arrayOf(emoji, "%,$emoji,%"),
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    list += EmojiBundle(
                        emoji = cursor.getString(cursor.getEmojiColumn()),
                        variants = cursor.getString(cursor.getVariationsColumn())?.split(",") ?: emptyList(),
                    )
                }
            }
        }
        list.distinct()
    }

    override suspend fun saveEmojis(searchTerm: List<String>, columns: List<String>): List<EmojiBundle> =
        withContext(ioDispatcher) {
            val emojiForCategory = mutableListOf<EmojiBundle>()

            val db = database ?: return@withContext emojiForCategory

            // Search terms are bound as arguments, in the same order as their placeholders
            val searchArgs = mutableListOf<String>()
            // For columns [name, keywords] and terms [smile] this builds "LOWER(name) LIKE ? OR
            // LOWER(keywords) LIKE ?" with args "%smile%" twice. Only the column is lowered, so
            // terms are compared as given.
            val searchCriteria = columns.flatMap { column ->
                searchTerm.map { term ->
                    searchArgs += "%$term%"
                    "LOWER($column) LIKE ?"
                }
            }.joinToString(" OR ")

            val sql = "SELECT emoji, variations FROM emojis WHERE $searchCriteria"

            db.rawQuery(sql, searchArgs.toTypedArray())?.use { cursor ->
                while (cursor.moveToNext()) {
                    val emoji = cursor.getString(cursor.getEmojiColumn())
                    // A null column gives an empty list; entries are trimmed, blanks dropped, then
                    // kept only if the validator accepts them.
                    val variations = cursor.getString(cursor.getVariationsColumn())
                        ?.split(",")
                        ?.map(String::trim)
                        ?.filter {
                            it.isNotBlank()
                        }
                        ?.filterValid()
                        ?: emptyList()

                    emojiForCategory += EmojiBundle(emoji, variations)
                }
            }

            emojiForCategory
        }

    override suspend fun deleteEmoji(category: String): List<EmojiBundle> = withContext(ioDispatcher) {
        val emojiForCategory = mutableListOf<EmojiBundle>()

        val db = database ?: return@withContext emojiForCategory

        val cursor = db.query(
            "emojis",
            arrayOf("emoji", "variations"),
            "category = ?",
            arrayOf(category),
            null,
            null,
            null,
        ) ?: return@withContext emojiForCategory

        cursor.use {
            while (it.moveToNext()) {
                val emoji = it.getString(it.getEmojiColumn())
                // A row whose base emoji the validator rejects is skipped along with all its
                // variations.
                if (unicodeCompatibilityValidator.fetchEmojiByName(emoji)) {
                    val variationsColumn = it.getVariationsColumn()
                    val variations = (if (it.isNull(variationsColumn)) null else it.getString(variationsColumn))
                        ?.split(",")?.map(String::trim)
                        ?.filterValid()
                        ?: emptyList()

                    emojiForCategory += EmojiBundle(emoji, variations)
                }
            }
        }

        return@withContext emojiForCategory
    }

    /**
     * Keeps the entries the validator accepts, in their original order.
     */
    private suspend fun List<String>.filterValid(): List<String> =
        filter { unicodeCompatibilityValidator.fetchEmojiByName(it) }.toList()

    /**
     * Throws if the cursor lacks the column, so both queries must select "emoji" and "variations".
     */
    private fun Cursor.getEmojiColumn() = getColumnIndexOrThrow("emoji")

    private fun Cursor.getVariationsColumn() = getColumnIndexOrThrow("variations")

    private companion object
}
