package com.qualeren.sdk.sync

import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.api.response.ApiBrand
import com.qualeren.sdk.internal.framework.data.SyncType
import com.qualeren.sdk.internal.framework.database.Database

/**
 * Keeps brand rows, their search index and their spellfix data in step while brands are added,
 * changed, removed or cleared.
 */
internal class BrandSync(
    initialSync: Boolean,
    cancelSignal: () -> Boolean
) : DiffSync<Any>(SyncType.BRANDS, ApiBrand::class.java, initialSync, cancelSignal) {

    init {
        SdkComponents.syncComponent.inject(this)
    }

    override fun clearTable(database: Database) {
        database.brandDao().clear()
        // The full-text index is cleared along with the table so that search cannot return brands
        // that no longer exist.
        database.deleteAllFtsEntries("brands_fts")
    }

    override fun deleteItems(database: Database, data: List<String>) {
        // DiffSync passes the uids of deleted items here, not parsed items.
        database.brandDao().deleteByUids(data)
    }

    override fun insertItems(database: Database, data: List<Any>) {
        val items = mutableListOf<Any>()

        val dao = database.brandDao()
        val brands = data.map { (it as ApiBrand).toBrandEntity() }
        // The rowids are read by position, so there must be one rowid per item of data, in the
        // same order. A shorter result throws.
        val brandRowIds = dao.insertAll(brands)
        data.forEachIndexed { index, brand ->
            (brand as ApiBrand).toCategoryRows(brandRowIds[index].toInt())?.let(items::addAll)
        }

        // An empty batch makes no insert call.
        if (items.isNotEmpty()) {
            database.brandDao().insertCategories(items)
        }

    }

    override fun updateItems(database: Database, data: List<Any>) {
        // Updated brands are written the same way as new ones
        insertItems(database, data)
    }

    override fun afterClear(database: Database) {
        SpellfixRebuilder("brands")
            .rebuildSpellfix(database)
    }

}
