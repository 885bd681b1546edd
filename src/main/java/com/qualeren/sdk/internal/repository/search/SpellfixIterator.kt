/*
 * Builds a queue of spelling alternatives for each input term from the table's spellfix companion,
 * then yields rounds of candidate term lists. Each next() takes the head of every non-empty queue,
 * so the first round is the original terms and later rounds swap in corrections. hasNext stays
 * true while any queue still has items.
 */
package com.qualeren.sdk.internal.repository.search

import android.database.Cursor
import com.qualeren.sdk.internal.framework.database.DatabaseProvider2
import java.util.LinkedList
import java.util.Queue
import app.keyboard.utils.AppLog

class SpellfixIterator(
  private val proxy: DatabaseProvider2,
  private val table: String,
  inputTerms: Collection<String>,
) : Iterator<List<String>> {

  private val queues: MutableList<Queue<String>> = mutableListOf()

  init {
    val timer = System.currentTimeMillis()

    for (term in inputTerms) {
      // Terms of three characters or fewer get no lookup and a queue that holds only themselves.
      queues.add(
          if (term.length > 3) {
            // Retry with a wider edit distance when only the term itself came back
            querySpellfix(term, 150).use { it.readSuggestions(term) }
                .let { if (it.size == 1) querySpellfix(term, 300).use { it.readSuggestions(term) } else it }
          } else {
            LinkedList(setOf(term))
          })
    }

    val elapsed = System.currentTimeMillis() - timer
    AppLog.info("Loading spellfix suggestions took ${elapsed}ms")
  }

  private fun Cursor.readSuggestions(term: String): LinkedList<String> {
    return LinkedList<String>().also { suggestions ->
      suggestions.add(term)

      val wordIndex = getColumnIndex("word")
      if (moveToFirst()) {
        do {
          suggestions.add(getString(wordIndex))
        } while (moveToNext())
      }

      close()
    }
  }

  private fun querySpellfix(input: String, distance: Int): Cursor {
    return proxy.database.query(
        "SELECT word FROM ${table}_spellfix WHERE word MATCH ? AND distance > 0 AND distance <= $distance",
        arrayOf(input))
  }

  override fun next(): List<String> {
    // For "shoes", with suggestions shoe and shows, plus "red", the rounds are [shoes, red], then
    // [shoe], then [shows].
    return mutableListOf<String>().also { list ->
      for (queue in queues) {
        if (!queue.isEmpty()) {
          queue.remove().let { list.add(it) }
        }
      }
    }
  }

  override fun hasNext(): Boolean {
    for (queue in queues) {
      queue.peek()?.let { return true }
    }
    return false
  }

  companion object
}
