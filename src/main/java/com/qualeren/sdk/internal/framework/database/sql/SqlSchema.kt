package com.qualeren.sdk.internal.framework.database.sql

/**
 * Writes the SELECT of a full-text search. The statement is run without arguments, so every value
 * in it is written as a quoted literal.
 */
class SqlSchema {

    /**
     * Rows of [FtsQuery.table] whose index matches any of [terms], in [categories] when that set is
     * not empty, scored by bm25 with the field weights less the rank penalty, best first. Rows
     * below [minScore] are left out, and at most [limit] rows are returned.
     */
    fun generateSearchQuery(
        query: FtsQuery,
        terms: Collection<String>,
        categories: Set<String>,
        limit: Int?,
        minScore: Double?
    ): String {
        val fields = (query.tableFields.toList() + query.fieldWeights.keys).distinct()
            .joinToString(", ") { "t.$it" }
        val weights = query.fieldWeights.values.joinToString(", ")
        var score = "-bm25(${query.fts}, $weights)"
        if (query.scoreWeight != null) {
            // The penalty grows with mocha_rank towards scoreWeight; scorePenalty sets how fast.
            val skew = query.scorePenalty?.toDouble() ?: 1.0
            score = "($score - ${query.scoreWeight} * (t.mocha_rank * 1.0 / (t.mocha_rank + $skew)))"
        }
        var match = terms.joinToString(" OR ") { "\"" + it.replace("\"", "\"\"") + "\"" }
        val exclude = query.exclude
        if (!exclude.isNullOrEmpty()) {
            match = "- {${exclude.joinToString(" ")}} : ($match)"
        }
        val sql = StringBuilder()
        sql.append("SELECT * FROM (SELECT $fields, $score AS score")
        sql.append(" FROM ${query.fts} JOIN ${query.table} AS t ON t.${query.rowId} = ${query.fts}.rowid")
        sql.append(" WHERE ${query.fts} MATCH ${literal(match)}")
        if (categories.isNotEmpty()) {
            sql.append(" AND t.${query.rowId} IN (SELECT c.rowid FROM ${query.join} AS c WHERE c.category IN (")
            sql.append(categories.joinToString(", ") { literal(it) })
            sql.append("))")
        }
        sql.append(")")
        if (minScore != null) {
            sql.append(" WHERE score >= $minScore")
        }
        sql.append(" ORDER BY score DESC")
        if (limit != null) {
            sql.append(" LIMIT $limit")
        }
        return sql.toString()
    }

    private fun literal(value: String): String = "'" + value.replace("'", "''") + "'"
}
