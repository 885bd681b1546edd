/*
 * Resolves the indexes of ten listing columns by name at construction, throwing
 * IllegalArgumentException if any is missing. keywordsColumn is private, so callers cannot read
 * keywords through this class; every other index is public.
 */
package com.qualeren.sdk.internal.repository.search

import android.database.Cursor

internal class ListingColumns(cursor: Cursor) {
    val uidColumn: Int = cursor.getColumnIndexOrThrow("uid")
    val typeColumn: Int = cursor.getColumnIndexOrThrow("type")
    val createdAtColumn: Int = cursor.getColumnIndexOrThrow("created_at")
    val nameColumn: Int = cursor.getColumnIndexOrThrow("name")
    val thumbnailColumn: Int = cursor.getColumnIndexOrThrow("thumbnail")
    val featuredColumn: Int = cursor.getColumnIndexOrThrow("featured")
    val creativesColumn: Int = cursor.getColumnIndexOrThrow("creatives")
    private val keywordsColumn: Int = cursor.getColumnIndexOrThrow("keywords")
    val scoreColumn: Int = cursor.getColumnIndexOrThrow("score")
    val mochaRankColumn: Int = cursor.getColumnIndexOrThrow("mocha_rank")

    companion object
}
