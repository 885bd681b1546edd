/*
 * Runs SQL full-text searches and maps each result row to a typed object through three subclass
 * hooks. searchWithSpellFix hands the terms to spellfixSuggestions, whose callback receives the
 * corrected terms, builds SQL with sqlQueryGenerator and runs it through queryData. queryData
 * resolves column indexes once with createColumns, calls mapRow for each row and trims the list to
 * the limit. proxy and sqlQueryGenerator are lateinit and must be assigned before any search.
 */
package com.qualeren.sdk.internal.repository.search

import android.database.Cursor
import app.keyboard.utils.AppLog
import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.internal.SdkUtils
import com.qualeren.sdk.internal.framework.database.DatabaseProvider2
import com.qualeren.sdk.internal.framework.database.sql.FtsQuery
import com.qualeren.sdk.internal.framework.database.sql.SqlSchema

internal abstract class FtsSearcher<T : Any, C : Any>(private val tag: String) {
    protected lateinit var proxy: DatabaseProvider2
    lateinit var sqlQueryGenerator: SqlSchema

    private fun queryData(query: String, limit: Int?): List<T> {
        val startTime = System.currentTimeMillis()
        AppLog.verbose("Query: $query")
        var data = mutableListOf<T>()
        try {
            // use closes the cursor even when mapping throws; createColumns runs only after
            // moveToFirst succeeds, so an empty result never resolves columns.
            proxy.database.query(query, null).use { cursor ->
                AppLog.verbose("Query results: ${cursor.count}")
                if (cursor.moveToFirst()) {
                    val columns = createColumns(cursor)
                    do {
                        data.add(mapRow(cursor, columns))
                    } while (cursor.moveToNext())
                }
            }
        } catch (ex: Exception) {
            // Failures are reported, not thrown, and rows mapped before the error stay in data and
            // are returned.
            SdkUtils.eventsSdk.trackError(MochaSdkException("Exception in FtsSearcher::queryData: ${ex.message}", ex))
        }
        // The limit is applied again after the SQL: with limit 5 and 8 rows, rows 0 to 4 are kept,
        // and a null limit keeps all.
        if (limit != null) {
            if (data.size > limit) {
                data = data.subList(0, limit)
            }
        }
        val endTime = System.currentTimeMillis()
        AppLog.verbose("Query took ${endTime - startTime}ms")
        return data
    }

    /**
     * Queries the DB.
     *
     * @param queryTable table to search
     * @param terms     list of search words.
     * @param categories categories to search within, or null for all
     * @param limit     max number of results or null to fetch all
     *
     * @return Query results.
     */
    fun searchWithSpellFix(
        queryTable: FtsQuery,
        terms: Collection<String>,
        categories: Set<String>?,
        limit: Int?,
        minScore: Double?
    ): List<T> {
        AppLog.verbose("Searching: ${terms.joinToString()}")
        // An empty term collection returns without touching the database.
        return if (terms.isEmpty()) {
            emptyList()
        } else {
            val results = spellfixSuggestions(
                proxy,
                queryTable.tableName(),
                terms
            ) { spellFixedTerms ->
                AppLog.verbose("SpellFix Searching: ${spellFixedTerms.joinToString()}")
                val query = sqlQueryGenerator.generateSearchQuery(
                    queryTable, spellFixedTerms, categories ?: emptySet(), limit, minScore)
                val results = queryData(query, limit)
                for (result in results) {
                    // scoreOf is used here only to log each result.
                    val score = scoreOf(result)
                    AppLog.verbose("$result/$score")
                }
                results
            }
            results
        }
    }

    protected abstract fun createColumns(cursor: Cursor): C

    protected abstract fun scoreOf(row: T): Double

    protected abstract fun mapRow(cursor: Cursor, columns: C): T
}
