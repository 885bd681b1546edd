/*
 * Maps the generic diff sync onto the brand keyword table for SyncType.BRANDS_KEYWORDS. Each
 * override forwards one base-class step to brandKeywordDao. Deletes are keyed by uid strings, and
 * inserts and updates are batched through insertAll and updateAll. Each ApiBrandKeyword is mapped
 * with toEntity before it is written.
 */
package com.qualeren.sdk.sync

import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.data.SyncType
import com.qualeren.sdk.internal.framework.database.Database
import com.qualeren.sdk.sync.api.ApiBrandKeyword

internal class BrandKeywordSync(
    isInitialSync: Boolean,
    cancelSignal: () -> Boolean,
) : DiffSync<ApiBrandKeyword>(SyncType.BRANDS_KEYWORDS, ApiBrandKeyword::class.java, isInitialSync, cancelSignal) {

    init {
        // Runs during construction, so it is done before the base class can call any override.
        SdkComponents.syncComponent.inject(this)
    }

    override fun clearTable(database: Database) {
        database.brandKeywordDao().clear()
    }

    override fun deleteItems(database: Database, data: List<String>) {
        // Removes the rows whose uids match the given strings, and the list reaches the DAO
        // unchanged.
        database.brandKeywordDao().deleteByUids(data)
    }

    override fun insertItems(database: Database, data: List<ApiBrandKeyword>) {
        database.brandKeywordDao().insertAll(data.map { it.toEntity() })
    }

    override fun updateItems(database: Database, data: List<ApiBrandKeyword>) {
        database.brandKeywordDao().updateAll(data.map { it.toEntity() })
    }
}
