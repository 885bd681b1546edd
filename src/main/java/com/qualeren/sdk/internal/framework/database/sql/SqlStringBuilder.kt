package com.qualeren.sdk.internal.framework.database.sql

/**
 * Describes one full-text table: [table] is the content table, [tokenizer] the Snowball stemmer
 * name (e.g. "snowball english"), [rowId] the content table's rowid column and [columns] the
 * indexed columns, in the order the search weights use.
 */
class SqlStringBuilder(
    val table: String,
    val tokenizer: String,
    val rowId: String,
    val columns: Array<String>,
)
