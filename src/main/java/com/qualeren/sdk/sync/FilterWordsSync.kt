/*
 * Diff sync for filter words. The DiffSync base calls these hooks to clear, delete, insert or
 * update rows of the filter-word table. Each ApiFilterWords entry expands into one
 * FilterWordEntity per word, stored against the entry's uid.
 */
package com.qualeren.sdk.sync

import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.SdkUtils2
import com.qualeren.sdk.internal.framework.data.SyncType
import com.qualeren.sdk.internal.framework.database.Database
import com.qualeren.sdk.internal.framework.database.FilterWordEntity
import com.qualeren.sdk.sync.api.ApiFilterWords
import com.qualeren.sdk.sync.api.ApiLinkService
import javax.inject.Inject

internal class FilterWordsSync(
    initialSync: Boolean,
    cancelSignal: () -> Boolean
) : DiffSync<Any>(SyncType.FILTER_WORDS, ApiFilterWords::class.java, initialSync, cancelSignal) {

    @Inject
    internal lateinit var filterWordsApi : ApiLinkService

    init {
        // Fills the @Inject fields, including filterWordsApi, before any hook can read them.
        SdkComponents.syncComponent.inject(this)
    }

    override fun clearTable(database: Database) {
        database.filterWordDao().clear()
    }

    override fun deleteItems(database: Database, data: List<String>) {
        proxy.database.filterWordDao().deleteByDiffUids(data)
    }

    override fun insertItems(database: Database, data: List<Any>) {
        for (datum in data) {
            datum as ApiFilterWords
            // Entries lacking a uid or a word list are skipped. For example, uid "a" with words
            // ["Foo", "Bar"] gives two rows, with each word passed through toLowerCaseDefault.
            val uid = datum.uid ?: continue
            val words = datum.words ?: continue
            val entities = ArrayList<FilterWordEntity>(words.size)
            words.forEach {
                entities.add(
                    FilterWordEntity(
                        0,
                        SdkUtils2.toLowerCaseDefault(it),
                        uid
                    )
                )
            }
            // There is one insert call per entry rather than one for the whole batch.
            proxy.database.filterWordDao().insert(entities)
        }
    }

    override fun updateItems(database: Database, data: List<Any>) {
    }
}
