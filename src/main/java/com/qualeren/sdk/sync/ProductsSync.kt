/*
 * Diff sync for products. It inserts product rows through cacheDao, then links each new row id to
 * that product's category entries. Updates reuse the insert path. Clearing also empties the
 * products_fts full-text table, and afterClear rebuilds the spellfix data for the products table.
 */
package com.qualeren.sdk.sync

import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.api.response.ApiProduct
import com.qualeren.sdk.internal.framework.data.SyncType
import com.qualeren.sdk.internal.framework.database.Database

internal class ProductsSync(
    initialSync: Boolean,
    cancelSignal: () -> Boolean
) : DiffSync<Any>(SyncType.PRODUCTS, ApiProduct::class.java, initialSync, cancelSignal) {

    init {
        SdkComponents.syncComponent.inject(this)
    }

    override fun clearTable(database: Database) {
        database.cacheDao().clear()
        database.deleteAllFtsEntries("products_fts")
    }

    override fun deleteItems(database: Database, data: List<String>) {
        database.cacheDao().deleteByUids(data)
    }

    override fun insertItems(database: Database, data: List<Any>) {
        val categoryRows = mutableListOf<Any>()
        val cacheDao = database.cacheDao()

        // The loop below pairs productIds[n] with data[n], so the ids are read in data order. For
        // example, ids [7, 8] give the second product's categories row 8.
        val productIds = cacheDao.insertAll(data.map {
            (it as ApiProduct).toEntity()
        })
        data.forEachIndexed { n, product ->
            val productCategoryRows = (product as ApiProduct).toCategoryEntries(productIds[n].toInt())
            productCategoryRows?.let {
                categoryRows.addAll(it)
            }
        }
        // The category insert is skipped when no product produced category entries.
        if (categoryRows.isNotEmpty()) {
            database.cacheDao().insertCategories(categoryRows)
        }
    }

    override fun updateItems(database: Database, data: List<Any>) {
        insertItems(database, data) // no difference between update & insert
    }

    override fun afterClear(database: Database) {
        SpellfixRebuilder(TABLE_NAME).rebuildSpellfix(database)
    }

    private companion object {
        const val TABLE_NAME = "products"
    }
}
