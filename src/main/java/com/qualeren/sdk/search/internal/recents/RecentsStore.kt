/*
 * Keeps recent search queries as a JSON string array in one string preference and publishes the
 * list again after every change. Each mutator runs on the given dispatcher. It re-reads the stored
 * list through getRecents, writes the new list, emits it on the shared flow and then logs what is
 * stored. Queries are lowercased before they are removed or added.
 */
package com.qualeren.sdk.search.internal.recents

import com.qualeren.sdk.internal.framework.data.PreferenceStore
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext
import app.keyboard.utils.AppLog
import util.runSuspendCatching

internal class RecentsStore constructor(
    private val moshi: Moshi,
    preferences: PreferenceStore,
    private val maxEntries: () -> Int = { 10 },
    private val dispatcher: CoroutineDispatcher,
) : RecentSearchStore {

    private companion object

    private val preferencesStore: PreferenceStore.StringPref by lazy {
        preferences.stringPreference(
            "recent_searches",
        )
    }

    // Holds only the latest list and replays it to new collectors, and emit never suspends because
    // older values are dropped. Nothing is emitted until the first add, remove or clear, so a
    // collector gets no stored value before then.
    private val entriesFlow = MutableSharedFlow<List<String>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    private val entriesAdapter: JsonAdapter<List<String>> by lazy {
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
        )
    }

    override fun getRecentsSource(): Flow<List<String>> = entriesFlow.asSharedFlow()

    // A missing preference, an empty string and JSON null each give an empty list.
    override suspend fun getRecents(): List<String> {
        return withContext(dispatcher) {
            val entriesJson = preferencesStore.getValue() ?: ""
            if (entriesJson.isNotEmpty()) {
                // unreadable stored JSON yields no entries
                runSuspendCatching { entriesAdapter.fromJson(entriesJson) ?: emptyList() }
                    .getOrDefault(emptyList())
            } else {
                emptyList()
            }
        }
    }

    override suspend fun removeRecentWithQuery(query: String) {
        withContext(dispatcher) {
            // remove any older occurrences
            val recentEntries = getRecents().toMutableList()
            // Removes only the first equal entry. A query that is not stored leaves the list
            // unchanged, but the list is still written and emitted.
            recentEntries.remove(query.lowercase())
            writeEntries(recentEntries)
            entriesFlow.emit(recentEntries)
            logEntriesInternal()
        }
    }

    override suspend fun clearRecents() {
        withContext(dispatcher) {
            // Writing null clears the preference, which getRecents then reads as an empty list.
            preferencesStore.setValue(null)
            entriesFlow.emit(emptyList())
            logEntriesInternal()
        }
    }

    override suspend fun addRecent(query: String) {
        withContext(dispatcher) {
            // move the query to the front and keep at most maxEntries
            val recentEntries = getRecents().toMutableList()
            recentEntries.remove(query.lowercase())
            recentEntries.add(index = 0, element = query.lowercase())
            // maxEntries is evaluated on each add. Example: with ten entries stored and a limit of
            // 10, adding "Foo" puts "foo" first, making eleven, and take drops the last, oldest
            // one. A limit of 0 stores an empty list.
            val entries = recentEntries.take(maxEntries())
            writeEntries(entries)
            entriesFlow.emit(entries)
            logEntriesInternal()
        }
    }

    private suspend fun logEntriesInternal() {
        AppLog.info("<-- recents -->")
        getRecents().forEach {
            AppLog.info(it)
        }
        AppLog.info("<!-- recents -->")
    }

    private fun writeEntries(entries: List<String>) {
        preferencesStore.setValue(entriesAdapter.toJson(entries))
    }
}
