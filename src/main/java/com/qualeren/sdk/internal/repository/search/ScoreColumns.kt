/*
 * Resolves the uid and score indexes, throwing if either column is missing.
 */
package com.qualeren.sdk.internal.repository.search

import android.database.Cursor

internal class ScoreColumns(cursor: Cursor) {
    val uidColumn: Int = cursor.getColumnIndexOrThrow("uid")
    private val scoreColumn: Int = cursor.getColumnIndexOrThrow("score")
}
