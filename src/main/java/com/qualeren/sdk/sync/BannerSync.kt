/*
 * Maps the generic diff sync onto the banner table for SyncType.BANNERS. Each override forwards
 * one base-class step to bannerDao. The batch calls are insertAll and updateAll, so each batch is
 * written in one DAO call. A banner entity needs moshi to be built, so every ApiBanner conversion
 * takes it as an argument.
 */
package com.qualeren.sdk.sync

import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.api.response.ApiBanner
import com.qualeren.sdk.internal.framework.data.SyncType
import com.qualeren.sdk.internal.framework.database.Database

internal class BannerSync(
    isInitialSync: Boolean,
    cancelSignal: () -> Boolean,
) : DiffSync<ApiBanner>(SyncType.BANNERS, ApiBanner::class.java, isInitialSync, cancelSignal) {

    init {
        // Runs during construction, so it is done before any write override is called.
        SdkComponents.syncComponent.inject(this)
    }

    override fun clearTable(database: Database) {
        database.bannerDao().clear()
    }

    override fun deleteItems(database: Database, data: List<String>) {
        // Deletes the banners whose uids are given.
        database.bannerDao().delete(data)
    }

    override fun insertItems(database: Database, data: List<ApiBanner>) {
        // Items are mapped in list order, and each ApiBanner is converted with moshi before the
        // batch is inserted.
        database.bannerDao().insertAll(data.map { it.toEntity(moshi) })
    }

    override fun updateItems(database: Database, data: List<ApiBanner>) {
        database.bannerDao().updateAll(data.map { it.toEntity(moshi) })
    }
}
