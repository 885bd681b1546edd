/*
 * Rebuilds a table's spellfix data: it empties the <table>_spellfix and <table>_spellfix_vocab
 * tables, then refills <table>_spellfix with every term and count from <table>_vocab as word and
 * rank.
 */
package com.qualeren.sdk.sync

import com.qualeren.sdk.internal.framework.database.Database

internal class SpellfixRebuilder(table: String) {

    private val clearSpellfixSql = "DELETE FROM ${table}_spellfix"

    private val clearSpellfixVocabSql = "DELETE FROM ${table}_spellfix_vocab"

    private val rebuildSpellfixSql = "INSERT INTO ${table}_spellfix(word, rank) SELECT term, cnt FROM ${table}_vocab"

    private fun clearSpellfix(db: Database) {
        db.compileStatement(clearSpellfixSql).execute()
        db.compileStatement(clearSpellfixVocabSql).execute()
    }

    fun rebuildSpellfix(database: Database) {
        clearSpellfix(database)
        database.compileStatement(rebuildSpellfixSql).execute()
    }

}
