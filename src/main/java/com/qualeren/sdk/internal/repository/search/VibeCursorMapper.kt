/*
 * Maps full-text search cursor rows to Vibe objects for FtsSearcher, using ListingColumns for the
 * indexes. Injection in init provides the Moshi instance that decodes the creatives JSON column.
 * The type column goes through Vibe.Type.parse, and the stored score is what scoreOf reports.
 */
package com.qualeren.sdk.internal.repository.search

import android.database.Cursor
import com.qualeren.sdk.Vibe
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.data.ClientConfigRepository
import com.qualeren.sdk.internal.framework.links.MonetisedUrlBuilder
import java.lang.reflect.ParameterizedType
import javax.inject.Inject
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("TooManyFunctions")
internal class VibeCursorMapper : FtsSearcher<Vibe, ListingColumns>(TAG) {
  @Inject
  lateinit var linkManager: MonetisedUrlBuilder
  @Inject
  lateinit var moshi: Moshi
  @Inject
  lateinit var dataStore: ClientConfigRepository

  private fun parseType(rawType: String?): Vibe.Type = Vibe.Type.parse(rawType)

  /**
   * A null column gives an empty list, and so does JSON that decodes to null. Malformed JSON makes
   * Moshi throw, and the exception propagates out of readVibe.
   */
  private fun parseTags(moshi: Moshi, rawTags: String?): List<Vibe.Creative> =
      rawTags?.let { moshi.adapter<List<Vibe.Creative>>(listOfVibeType).fromJson(rawTags) }
          ?: listOf()

  init {
    SdkComponents.frameworkComponent.inject(this)
  }

  override fun createColumns(cursor: Cursor): ListingColumns {
    return ListingColumns(cursor)
  }

  override fun scoreOf(data: Vibe): Double = score(data)

  protected fun score(data: Vibe): Double = data.score

  override fun mapRow(cursor: Cursor, columns: ListingColumns): Vibe = readVibe(cursor, columns)

  protected fun readVibe(cursor: Cursor, columns: ListingColumns): Vibe {
    // featured is true for any nonzero integer, and rank comes from the mochaRank column rather
    // than from a fixed value.
    return Vibe(
        id = cursor.getString(columns.uidColumn),
        type = parseType(cursor.getString(columns.typeColumn)),
        createdAt = cursor.getLong(columns.createdAtColumn),
        name = cursor.getString(columns.nameColumn),
        thumbnail = cursor.getString(columns.thumbnailColumn),
        featured = cursor.getInt(columns.featuredColumn) != 0,
        creatives = parseTags(moshi, cursor.getString(columns.creativesColumn)),
        score = cursor.getDouble(columns.scoreColumn),
        rank = cursor.getInt(columns.mochaRankColumn)
    )
  }

  private companion object {
    private val TAG = VibeCursorMapper::class.java.simpleName
    /**
     * The List<Vibe.Creative> type is built once and shared by every parseTags call.
     */
    private val listOfVibeType: ParameterizedType =
        Types.newParameterizedType(List::class.java, Vibe.Creative::class.java)
  }
}
