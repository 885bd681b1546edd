package com.qualeren.sdk.internal.framework.database.sql

/**
 * One full-text search: [table] is searched through [fts] and, when categories are given, filtered
 * through the category table [join]. [fieldWeights] maps each indexed column, in index order, to
 * its bm25 weight. The result rows hold [tableFields], the weighted columns and a score.
 * [scoreWeight] and [scorePenalty] lower the score of rows with a high mocha_rank; null leaves it
 * as it is. Columns in [exclude] are not matched.
 */
data class FtsQuery(
    val table: String,
    val fts: String,
    val join: String,
    val rowId: String,
    val fieldWeights: Map<String, Double>,
    val tableFields: Array<String>,
    val scoreWeight: Double?,
    val scorePenalty: Number?,
    val exclude: List<String>? = null,
) {
    fun tableName(): String = table
}
