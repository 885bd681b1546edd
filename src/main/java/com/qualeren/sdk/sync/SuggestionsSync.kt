/*
 * Applies suggestion sync data to the local database through the DiffSync hooks: clearing the
 * table, deleting rows by uid, and inserting suggestions together with their category rows.
 * Updates reuse the insert path, so what happens to an existing uid depends on how the DAO's
 * insertAll handles a conflict.
 */
package com.qualeren.sdk.sync

import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.api.response.ApiSuggestion
import com.qualeren.sdk.internal.framework.data.SyncType
import com.qualeren.sdk.internal.framework.database.Database
import com.qualeren.sdk.internal.framework.database.SuggestionCategoryEntity

internal class SuggestionsSync(initial: Boolean, cancelSignal: () -> Boolean) :
    DiffSync<ApiSuggestion>(SyncType.SUGGESTIONS, ApiSuggestion::class.java, initial, cancelSignal) {

    init {
        SdkComponents.syncComponent.inject(this)
    }

    override fun clearTable(database: Database) {
        database.suggestionsDao().clear()
    }

    override fun deleteItems(database: Database, data: List<String>) {
        database.suggestionsDao().deleteByUids(data)
    }

    // inserts the suggestion rows, then stores their category rows keyed by the returned row ids
    override fun insertItems(database: Database, data: List<ApiSuggestion>) {
        val categoryRows: MutableList<SuggestionCategoryEntity> = mutableListOf()
        // The returned row ids are matched to data by position, so index i pairs item i with the
        // id of its own row.
        val suggestionRowIds = database.suggestionsDao().insertAll(data.map { it.toSuggestionRow() })
        // Items whose toCategoryRows returns null add no category rows.
        data.forEachIndexed { index, item ->
            item.toCategoryRows(suggestionRowIds[index].toInt())?.let { categoryRows.addAll(it) }
        }
        // The category insert is skipped entirely when no item produced any categories.
        if (categoryRows.isNotEmpty()) {
            database.suggestionsDao().insertCategories(categoryRows)
        }
    }

    override fun updateItems(database: Database, data: List<ApiSuggestion>) {
        insertItems(database, data)
    }
}
