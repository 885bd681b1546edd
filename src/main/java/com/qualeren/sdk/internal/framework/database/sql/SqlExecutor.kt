package com.qualeren.sdk.internal.framework.database.sql

/**
 * Builds the DDL for the tables Room does not manage: the fts5 tables over the content tables,
 * the triggers that keep them in step, the fts5vocab tables and the spellfix1 tables fed from them.
 */
class SqlExecutor {

    /**
     * Every statement for a new database: each table of [tables], then the edit cost table, then
     * the vocab and spellfix tables of the tables searched with spelling correction.
     */
    fun createStatements(tables: List<SqlStringBuilder>): List<String> {
        val statements = mutableListOf<String>()
        tables.forEach { statements.addAll(generate(it)) }
        statements.add("CREATE TABLE IF NOT EXISTS editcost (iLang INT, cFrom TEXT, cTo TEXT, iCost INT)")
        tables.filter { it.table in SPELLFIX_TABLES }.forEach {
            statements.add("CREATE VIRTUAL TABLE IF NOT EXISTS ${it.table}_vocab USING fts5vocab('${it.table}_fts','row')")
            statements.add("CREATE VIRTUAL TABLE IF NOT EXISTS ${it.table}_spellfix USING spellfix1(edit_cost_table=editcost)")
        }
        return statements
    }

    /**
     * Drops and recreates the fts5 table of one content table and its triggers. The fts5 table
     * keeps no copy of the text (external content); the triggers write the index on every insert,
     * update and delete of the content table.
     */
    fun generate(spec: SqlStringBuilder): List<String> {
        val table = spec.table
        val fts = "${table}_fts"
        val columns = spec.columns.joinToString(", ")
        val newValues = spec.columns.joinToString(", ") { "new.$it" }
        val oldValues = spec.columns.joinToString(", ") { "old.$it" }
        val insertNew = "INSERT INTO $fts(rowid, $columns) VALUES (new.${spec.rowId}, $newValues);"
        val deleteOld = "INSERT INTO $fts($fts, rowid, $columns) VALUES ('delete', old.${spec.rowId}, $oldValues);"
        return listOf(
            "DROP TRIGGER IF EXISTS ${fts}_bi",
            "DROP TRIGGER IF EXISTS ${fts}_ai",
            "DROP TRIGGER IF EXISTS ${fts}_ad",
            "DROP TRIGGER IF EXISTS ${fts}_au",
            "DROP TABLE IF EXISTS $fts",
            "CREATE VIRTUAL TABLE $fts USING fts5($columns, content='$table', content_rowid='${spec.rowId}', tokenize='${spec.tokenizer}')",
            // INSERT OR REPLACE removes a row with the same uid or rowid without firing the delete
            // trigger, so its index entry is removed here first.
            "CREATE TRIGGER ${fts}_bi BEFORE INSERT ON $table BEGIN " +
                "INSERT INTO $fts($fts, rowid, $columns) SELECT 'delete', ${spec.rowId}, $columns FROM $table WHERE uid = new.uid OR ${spec.rowId} = new.${spec.rowId}; END",
            "CREATE TRIGGER ${fts}_ai AFTER INSERT ON $table BEGIN $insertNew END",
            "CREATE TRIGGER ${fts}_ad AFTER DELETE ON $table BEGIN $deleteOld END",
            "CREATE TRIGGER ${fts}_au AFTER UPDATE ON $table BEGIN $deleteOld $insertNew END",
            // The index is built from rows already in the table.
            "INSERT INTO $fts($fts) VALUES('rebuild')",
        )
    }

    private companion object {
        val SPELLFIX_TABLES = setOf("brands", "products", "vibes", "suggestions")
    }
}
