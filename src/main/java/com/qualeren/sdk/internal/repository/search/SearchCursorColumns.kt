/*
 * Looks up each search column's index once per cursor, so rows can then be read by index without
 * repeated name lookups. Construction throws IllegalArgumentException as soon as any listed column
 * is absent from the cursor.
 */
package com.qualeren.sdk.internal.repository.search

import android.database.Cursor

/**
 * These indices hold only for the cursor passed in, so a cursor with a different projection needs
 * its own instance.
 */
internal class SearchCursorColumns(cursor: Cursor) {
    val uidColumn = cursor.getColumnIndexOrThrow("uid")
    val titleColumn = cursor.getColumnIndexOrThrow("title")
    val shortNameColumn = cursor.getColumnIndexOrThrow("short_name")
    val linkColumn = cursor.getColumnIndexOrThrow("link")
    val offerLabelColumn = cursor.getColumnIndexOrThrow("offer_label")
    val thumbnailColumn = cursor.getColumnIndexOrThrow("thumbnail")
    val iconsColumn = cursor.getColumnIndexOrThrow("icons")
    val siteColumn = cursor.getColumnIndexOrThrow("site")
        val keywordsColumn = cursor.getColumnIndexOrThrow("keywords")
        val searchUrlColumn = cursor.getColumnIndexOrThrow("search_url")
    val mochaRankColumn = cursor.getColumnIndexOrThrow("mocha_rank")
    val scoreColumn = cursor.getColumnIndexOrThrow("score")
}
