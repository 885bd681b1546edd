/*
 * Diff sync for product keywords, written through categoryProductDao. Insert and update convert
 * each ApiProductKeyword with toEntity and send the batch in one call. Delete removes rows by uid.
 */
package com.qualeren.sdk.sync

import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.data.SyncType
import com.qualeren.sdk.internal.framework.database.Database
import com.qualeren.sdk.sync.api.ApiProductKeyword

internal class ProductKeywordsSync(
    initialSync: Boolean,
    cancelSignal: () -> Boolean
) : DiffSync<Any>(SyncType.PRODUCTS_KEYWORDS, ApiProductKeyword::class.java, initialSync, cancelSignal) {

    init {
        SdkComponents.syncComponent.inject(this)
    }

    override fun clearTable(database: Database) {
        database.categoryProductDao().clear()
    }

    override fun deleteItems(database: Database, data: List<String>) {
        database.categoryProductDao().deleteByUids(data)
    }

    override fun insertItems(database: Database, data: List<Any>) {
        // A non-ApiProductKeyword item throws ClassCastException in the map, before
        // insertCategories runs.
        database.categoryProductDao().insertCategories(data.map {
            (it as ApiProductKeyword).toEntity()
        })
    }

    override fun updateItems(database: Database, data: List<Any>) {
        database.categoryProductDao().updateCategories(data.map {
            (it as ApiProductKeyword).toEntity()
        })
    }
}
