package com.qualeren.sdk.internal.framework.database.sql

/**
 * Names the full-text tables of the content database. The indexed columns are listed in the same
 * order as the field weights of the search queries.
 */
class SqlFormatter {
    fun formatStemmer(stemmerName: String): List<SqlStringBuilder> = listOf(
        SqlStringBuilder("brands", stemmerName, "rowid", arrayOf("title", "description", "root_domain", "search_terms", "hashtags", "keywords")),
        SqlStringBuilder("products", stemmerName, "rowid", arrayOf("name", "short_name", "sector", "root_domain", "keywords")),
        SqlStringBuilder("vibes", stemmerName, "rowid", arrayOf("name", "keywords")),
        SqlStringBuilder("suggestions", stemmerName, "rowid", arrayOf("uid")),
    )
}
