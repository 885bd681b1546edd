/*
 * Resolves the integer index of each of twelve named brand columns once per cursor, so rows can be
 * read by index; construction throws IllegalArgumentException if any column is missing.
 */
package com.qualeren.sdk.internal.repository.search

import android.database.Cursor

/**
 * The indexes fit only cursors with this same column layout.
 */
internal class BrandColumns(cursor: Cursor) {
    val uidColumn: Int = cursor.getColumnIndexOrThrow("uid")
    val nameColumn: Int = cursor.getColumnIndexOrThrow("name")
    val shortNameColumn: Int = cursor.getColumnIndexOrThrow("short_name")
    val sectorColumn: Int = cursor.getColumnIndexOrThrow("sector")
    val priceColumn: Int = cursor.getColumnIndexOrThrow("price")
    val linkColumn: Int = cursor.getColumnIndexOrThrow("link")
    val offerLabelColumn: Int = cursor.getColumnIndexOrThrow("offer_label")
    val rootDomainColumn: Int = cursor.getColumnIndexOrThrow("root_domain")
    val siteColumn: Int = cursor.getColumnIndexOrThrow("site")
    val thumbnailColumn: Int = cursor.getColumnIndexOrThrow("thumbnail")
    val logoColumn: Int = cursor.getColumnIndexOrThrow("logo")
    val scoreColumn: Int = cursor.getColumnIndexOrThrow("score")
}
