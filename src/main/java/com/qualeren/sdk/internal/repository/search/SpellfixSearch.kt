/*
 * Runs query on each spellfix round and returns the first non-empty batch, or an empty list when
 * every round gives nothing.
 */
package com.qualeren.sdk.internal.repository.search

import com.qualeren.sdk.internal.framework.database.DatabaseProvider2

fun <T> spellfixSuggestions(
  proxy: DatabaseProvider2,
  table: String,
  inputTerms: Collection<String>,
  query: (List<String>) -> Collection<T>,
): List<T> {
  val iterator = SpellfixIterator(proxy, table, inputTerms)

  return mutableListOf<T>().also {
    while (it.isEmpty() && iterator.hasNext()) {
      it.addAll(query(iterator.next()))
    }
  }
}
