/*
 * Diff sync for keyboard themes. The DiffSync base calls these hooks, and each hook maps the
 * ApiKeyboardTheme items to entities with the inherited moshi instance. Each hook then passes the
 * whole batch to keyboardThemeDao in one call.
 */
package com.qualeren.sdk.sync

import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.api.response.ApiKeyboardTheme
import com.qualeren.sdk.internal.framework.data.SyncType
import com.qualeren.sdk.internal.framework.database.Database

internal class KeyboardThemesSync(
    initialSync: Boolean,
    cancelSignal: () -> Boolean,
) : DiffSync<Any>(
    SyncType.KEYBOARD_THEMES,
    ApiKeyboardTheme::class.java,
    initialSync,
    cancelSignal
) {

    init {
        SdkComponents.syncComponent.inject(this)
    }

    override fun clearTable(database: Database) {
        database.keyboardThemeDao().clear()
    }

    override fun deleteItems(database: Database, data: List<String>) {
        database.keyboardThemeDao().delete(data)
    }

    override fun insertItems(database: Database, data: List<Any>) {
        // Every item must be an ApiKeyboardTheme. Any other type throws ClassCastException during
        // the map, before the DAO is called.
        database.keyboardThemeDao().insert(data.map {
            (it as ApiKeyboardTheme).toEntity(moshi)
        })
    }

    override fun updateItems(database: Database, data: List<Any>) {
        database.keyboardThemeDao().update(data.map {
            (it as ApiKeyboardTheme).toEntity(moshi)
        })
    }
}
