/*
 * Maps the generic diff sync onto the trigger table for SyncType.TRIGGERS. Each override forwards
 * one base-class step to triggerDao, and every ApiTrigger goes through toTriggerRow first. Inserts
 * use the DAO's insert, while updates use its upsert rather than a plain update. Deletes are keyed
 * by uid.
 */
package com.qualeren.sdk.sync

import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.api.response.ApiTrigger
import com.qualeren.sdk.internal.framework.data.SyncType
import com.qualeren.sdk.internal.framework.database.Database

internal class TriggerSync(
    isInitialSync: Boolean,
    cancelSignal: () -> Boolean,
) : DiffSync<ApiTrigger>(SyncType.TRIGGERS, ApiTrigger::class.java, isInitialSync, cancelSignal) {

    init {
        // Runs during construction, so it is done before any override can run.
        SdkComponents.syncComponent.inject(this)
    }

    override fun clearTable(database: Database) {
        database.triggerDao().clear()
    }

    override fun deleteItems(database: Database, data: List<String>) {
        database.triggerDao().deleteByUids(data)
    }

    override fun insertItems(database: Database, data: List<ApiTrigger>) {
        database.triggerDao().insert(data.map { it.toTriggerRow() })
    }

    override fun updateItems(database: Database, data: List<ApiTrigger>) {
        // Updates go through upsert, unlike the update calls used by the other table syncs.
        database.triggerDao().upsert(data.map { it.toTriggerRow() })
    }
}
