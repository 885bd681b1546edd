/*
 * Splits a raw query into lowercase words, drops blank and censored ones, and reports the words
 * both with and without stopwords.
 */
package com.qualeren.sdk.internal.repository.search

import com.qualeren.sdk.internal.getNonWordRegex
import com.qualeren.sdk.internal.toLowerCaseDefault
import com.qualeren.sdk.internal.framework.data.StopwordFilter
import com.qualeren.sdk.internal.framework.database.DatabaseProvider2

internal class SearchTermParser(
  private val stopWords: StopwordFilter,
  private val databaseProxy: DatabaseProvider2,
) {
  data class Result(
    val allWords: Set<String>,
    val terms: Set<String>,
    val hasCensoredWords: Boolean,
  )

  /**
   * Null or empty input returns empty sets at once, without touching the database. For "The red
   * dress", with "the" a stopword and nothing censored, allWords is {the, red, dress} and terms is
   * {red, dress}.
   */
  fun parseQuery(searchTerms: String?): Result {
    if (searchTerms.isNullOrEmpty()) {
      return Result(setOf(), setOf(), false)
    }
    val filterWordDao = databaseProxy.database.filterWordDao()
    var hasCensoredWords = false
    val terms = searchTerms.split(getNonWordRegex())
        .map { it.toLowerCaseDefault() }
        .filter {
          // Every piece is looked up in the filter word table, blank ones included. The flag is
          // set as a side effect, which works because List.filter runs eagerly before Result is
          // built.
          val isCensored = filterWordDao.countByName(it) > 0
          if (isCensored) {
            hasCensoredWords = true
          }
          it.isNotBlank() && !isCensored
        }
    val nonStopwords = terms.filter { !stopWords.isStopword(it, false) }

    return Result(
        allWords = terms.toSet(),
        terms = nonStopwords.toSet(),
        hasCensoredWords = hasCensoredWords,
    )
  }
}
