/*
 * Syncs vibes into the content tables, with more work than the other diff syncs. Each inserted
 * vibe also writes its category rows, linked to the row id returned for that vibe. Updates reuse
 * the insert path, so category rows are written again as well. Clearing empties both the content
 * table and the vibes_fts entries, and afterClear then rebuilds the vibes spellfix data.
 * onNewItems publishes the new data version and the set of parsed vibe types through the injected
 * ContentNotifier.
 */
package com.qualeren.sdk.sync

import com.qualeren.sdk.Vibe
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.api.response.ApiVibe
import com.qualeren.sdk.internal.framework.data.ContentNotifier
import com.qualeren.sdk.internal.framework.data.SyncType
import com.qualeren.sdk.internal.framework.database.Database
import com.qualeren.sdk.internal.framework.database.VibeCategoryEntity
import javax.inject.Inject

internal class VibeSync(
    isInitialSync: Boolean,
    cancelSignal: () -> Boolean,
) : DiffSync<ApiVibe>(SyncType.VIBES, ApiVibe::class.java, isInitialSync, cancelSignal) {

    private companion object {}

    init {
        // Fills contentNotifier during construction, so it is set before onNewItems can read it.
        SdkComponents.syncComponent.inject(this)
    }

    @Inject
    internal lateinit var contentNotifier: ContentNotifier

    override fun clearTable(database: Database) {
        database.contentDao().clear()
        // The full-text table is emptied by name alongside the content rows.
        database.deleteAllFtsEntries("vibes_fts")
    }

    override fun deleteItems(database: Database, data: List<String>) {
        database.contentDao().deleteByUids(data)
    }

    override fun insertItems(database: Database, data: List<ApiVibe>) {
        val toInsert = mutableListOf<VibeCategoryEntity>()
        val contentDao = database.contentDao()
        // Results are read by position, so insertAll must return one entry per item, in data
        // order.
        val vibeRowIds = contentDao.insertAll(data.map { it.toEntity(moshi = moshi) })

        data.forEachIndexed { i, vibe ->
            val categoryRows = vibe.toCategoryRows(vibeRowIds[i].toInt())
            if (categoryRows != null) toInsert.addAll(categoryRows)
        }

        // Skipped when no vibe produced category rows, so no empty category insert is made.
        if (toInsert.isNotEmpty()) database.contentDao().insertCategories(toInsert)
    }

    override fun onNewItems(newItems: List<ApiVibe>, newDataUuid: String) {
        // contentTypes is a set, so a type shared by several new items is published once.
        contentNotifier.publish(
            dataVersion = newDataUuid,
            contentTypes = newItems.map { Vibe.Type.parse(it.type) }.toSet(),
        )
    }

    override fun updateItems(database: Database, data: List<ApiVibe>) {
        // Routes updates through insertItems, so categories are rebuilt the same way as on insert.
        insertItems(database, data)
    }

    override fun afterClear(database: Database) {
        SpellfixRebuilder("vibes").rebuildSpellfix(database)
    }
}
