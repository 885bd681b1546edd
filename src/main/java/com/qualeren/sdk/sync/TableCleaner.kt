/*
 * Empties every full-text and spellfix table in the database. It lists tables from sqlite_master,
 * keeps those whose names end in fts, _spellfix or _spellfix_vocab, and clears each one that still
 * exists. Tables ending in _fts are emptied with the FTS 'delete-all' command, all others with a
 * plain DELETE. Any failure while clearing is rethrown as an IOException that names the table and
 * keeps the cause.
 */
package com.qualeren.sdk.sync

import com.qualeren.sdk.internal.framework.database.Database
import com.qualeren.sdk.internal.framework.database.DatabaseProvider2
import java.io.IOException
import javax.inject.Inject

internal class TableCleaner @Inject constructor(private val proxy: DatabaseProvider2) {

    fun clearAllTables() {
        val db = proxy.database
        // The getter queries sqlite_master once, so the loop works through that snapshot of names.
        val tableNames = tableNames
        for (tableName in tableNames) {
            clearTable(db, tableName)
        }
    }

    private fun clearTable(db: Database, tableName: String) {
        // Each name is checked again just before clearing; a missing table is skipped silently.
        if (tableExists(db, tableName)) {
            try {
                // Only the _fts suffix takes the delete-all path; a name like 'wordfts' or
                // 'x_spellfix' is cleared with DELETE.
                if (tableName.endsWith("_fts")) {
                    db.deleteAllFtsEntries(tableName)
                } else {
                    db.openHelper.writableDatabase
                        .execSQL("DELETE FROM $tableName;")
                }
            } catch (e: Exception) {
                throw IOException("Cannot clear table: $tableName", e)
            }
        }
    }

    private fun tableExists(db: Database, tableName: String): Boolean {
        // The count is 1 only on an exact match of the table name, so the check fails for 0.
        val sql = "SELECT count(*) FROM sqlite_master WHERE type='table' AND name='$tableName';"
        val cursor = db.query(sql, null)
        cursor.use { cursor ->
            return cursor.moveToFirst() && cursor.getInt(0) == 1
        }
    }

    private val tableNames: Collection<String>
        get() {
            val tables: MutableSet<String> = mutableSetOf()
            val sql = "SELECT * FROM sqlite_master WHERE type='table'"
            proxy.database.query(sql, null)
                .use { cursor ->
                    if (cursor.moveToFirst()) {
                        val nameIndex = cursor.getColumnIndex("name")
                        do {
                            tables.add(cursor.getString(nameIndex))
                        } while (cursor.moveToNext())
                    }
                }
            // Only the filtered names are returned, so ordinary tables are never cleared by
            // clearAllTables.
            return selectFtsTables(tables)
        }

    companion object {
        // keeps only the fts and spellfix tables
        fun selectFtsTables(tables: Collection<String>): Collection<String> {
            val ftsTables: MutableCollection<String> = ArrayList()
            for (name in tables) {
                // E.g. 'brands_fts', 'brands_spellfix' and 'brands_spellfix_vocab' are kept, while
                // 'brands' and 'brands_vocab' are dropped.
                if (name.endsWith("fts") || name.endsWith("_spellfix") || name.endsWith("_spellfix_vocab")) {
                    ftsTables.add(name)
                }
            }
            return ftsTables
        }
    }
}
