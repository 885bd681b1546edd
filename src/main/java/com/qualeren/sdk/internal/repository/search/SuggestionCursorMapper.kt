/*
 * Maps full-text search cursor rows to Suggestion objects for FtsSearcher, reading only the uid
 * column as the suggestion text.
 */
package com.qualeren.sdk.internal.repository.search

import android.database.Cursor
import com.qualeren.sdk.Suggestion
import com.qualeren.sdk.internal.SdkComponents

internal class SuggestionCursorMapper : FtsSearcher<Suggestion, ScoreColumns>(TAG) {
  init {
    SdkComponents.frameworkComponent.inject(this)
  }

  override fun createColumns(cursor: Cursor): ScoreColumns {
    return ScoreColumns(cursor)
  }

  override fun scoreOf(data: Suggestion): Double = score(data)

  /**
   * Every suggestion scores 0.0, whatever its row holds.
   */
  protected fun score(data: Suggestion): Double = 0.0

  override fun mapRow(cursor: Cursor, columns: ScoreColumns): Suggestion =
      readSuggestion(cursor, columns)

  protected fun readSuggestion(cursor: Cursor, columns: ScoreColumns): Suggestion {
    return Suggestion(text = cursor.getString(columns.uidColumn))
  }

  private companion object {
    private val TAG = SuggestionCursorMapper::class.java.simpleName
  }
}
