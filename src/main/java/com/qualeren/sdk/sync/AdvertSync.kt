/*
 * Maps the generic diff sync onto the advert table. The class is built with SyncType.ADVERTS and
 * ApiAdvert's class, and its overrides turn the base class's clear, delete, insert and update
 * steps into advertDao calls. Each ApiAdvert is converted with toEntity before it is written.
 */
package com.qualeren.sdk.sync

import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.api.response.ApiAdvert
import com.qualeren.sdk.internal.framework.data.SyncType
import com.qualeren.sdk.internal.framework.database.Database

internal class AdvertSync(
    isInitialSync: Boolean,
    cancelSignal: () -> Boolean,
) : DiffSync<ApiAdvert>(SyncType.ADVERTS, ApiAdvert::class.java, isInitialSync, cancelSignal) {

    init {
        // Injection happens in init, so it is done during construction, before any override below
        // can run.
        SdkComponents.syncComponent.inject(this)
    }

    override fun clearTable(database: Database) {
        database.advertDao().clear()
    }

    override fun deleteItems(database: Database, data: List<String>) {
        // Rows are matched by the uid strings given, and the list is passed to the DAO as it is.
        database.advertDao().delete(data)
    }

    override fun insertItems(database: Database, data: List<ApiAdvert>) {
        database.advertDao().insert(data.map { it.toEntity() })
    }

    override fun updateItems(database: Database, data: List<ApiAdvert>) {
        database.advertDao().update(data.map { it.toEntity() })
    }
}
