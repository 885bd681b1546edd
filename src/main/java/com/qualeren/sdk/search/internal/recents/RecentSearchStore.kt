/*
 * Keeps recent search queries: suspend calls read them, add one, remove one by its query or clear
 * them all, and getRecentsSource streams the list.
 */
package com.qualeren.sdk.search.internal.recents

import kotlinx.coroutines.flow.Flow

/**
 * Stores the recent search entries, newest first.
 */
interface RecentSearchStore {
    suspend fun getRecents(): List<String>

    suspend fun addRecent(query: String)

    suspend fun removeRecentWithQuery(query: String)

    suspend fun clearRecents()

    fun getRecentsSource(): Flow<List<String>>
}
