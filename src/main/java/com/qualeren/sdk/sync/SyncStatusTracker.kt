/*
 * Builds a SyncStatus snapshot covering every sync type by pairing each type's stored sync
 * preference with a row count from its DAO, and pushes it to a LiveData. A preference listener
 * registered at construction triggers a refresh whenever a changed key matches some type's sync
 * tag. Refreshes run the database reads as a background task and post the result. The listener is
 * removed only in finalize.
 */
package com.qualeren.sdk.sync

import androidx.lifecycle.MutableLiveData
import com.qualeren.sdk.SyncData
import com.qualeren.sdk.SyncStatus
import com.qualeren.sdk.internal.BackgroundTasks
import com.qualeren.sdk.internal.framework.data.PreferenceStore
import com.qualeren.sdk.internal.framework.data.SyncPreference
import com.qualeren.sdk.internal.framework.data.SyncType
import com.qualeren.sdk.internal.framework.database.Database
import com.qualeren.sdk.internal.framework.database.DatabaseProvider2

internal class SyncStatusTracker(
    private val preferences: PreferenceStore,
    private val proxy: DatabaseProvider2,
    private val syncStatusLiveData: MutableLiveData<SyncStatus>
) {

    private val preferenceListener: PreferenceStore.PreferenceListener = object: PreferenceStore.PreferenceListener {
        override fun onPreferenceChanged(key: String) {
            if (SyncType.values().any { it.syncTag == key }) { // only refresh the status when the key belongs to a sync type
                refreshSyncStatus()
            }
        }
    }

    /**
     * Each count object wraps one DAO count; getSyncData decides which one a type uses, e.g.
     * PRODUCTS counts cacheDao rows and VIBES counts contentDao rows.
     */
    private object AdvertsCount {
        fun getCount(database: Database): Int = database.advertDao().count()
    }

    private object BannersCount {
        fun getCount(database: Database): Int = database.bannerDao().count()
    }

    private object BrandsCount {
        fun getCount(database: Database): Int = database.brandDao().count()
    }

    private object BrandsKeywordsCount {
        fun getCount(database: Database): Int = database.brandKeywordDao().count()
    }

    private object ConfigCount {
        /**
         * CONFIG has no table counted here, so its count is always 0.
         */
        fun getCount(database: Database): Int = 0
    }

    private object FilterWordsCount {
        fun getCount(database: Database): Int = database.filterWordDao().count()
    }

    private object KeyboardThemesCount {
        fun getCount(database: Database): Int = database.keyboardThemeDao().count()
    }

    private object ProductsCount {
        fun getCount(database: Database): Int = database.cacheDao().count()
    }

    private object ProductsKeywordsCount {
        fun getCount(database: Database): Int = database.categoryProductDao().count()
    }

    private object QuickLinksCount {
        fun getCount(database: Database): Int = database.quickLinksDao().count()
    }

    private object SuggestionsCount {
        fun getCount(database: Database): Int = database.suggestionsDao().count()
    }

    private object TriggersCount {
        fun getCount(database: Database): Int = database.triggerDao().count()
    }

    private object VibesCount {
        fun getCount(database: Database): Int = database.contentDao().count()
    }

    init {
        preferences.addListener(preferenceListener)
    }

    /**
     * The when is an expression over the SyncType enum with no else branch, so adding a type to
     * the enum stops this compiling until a counter is mapped for it.
     */
    fun getSyncData(campaignId: SyncType): SyncData {
        return when (campaignId) {
            SyncType.ADVERTS -> buildSyncData(campaignId, AdvertsCount::getCount)
            SyncType.BANNERS -> buildSyncData(campaignId, BannersCount::getCount)
            SyncType.BRANDS -> buildSyncData(campaignId, BrandsCount::getCount)
            SyncType.BRANDS_KEYWORDS -> buildSyncData(campaignId, BrandsKeywordsCount::getCount)
            SyncType.CONFIG -> buildSyncData(campaignId, ConfigCount::getCount)
            SyncType.KEYBOARD_THEMES -> buildSyncData(campaignId, KeyboardThemesCount::getCount)
            SyncType.PRODUCTS -> buildSyncData(campaignId, ProductsCount::getCount)
            SyncType.PRODUCTS_KEYWORDS -> buildSyncData(campaignId, ProductsKeywordsCount::getCount)
            SyncType.QUICK_LINKS -> buildSyncData(campaignId, QuickLinksCount::getCount)
            SyncType.SUGGESTIONS -> buildSyncData(campaignId, SuggestionsCount::getCount)
            SyncType.TRIGGERS -> buildSyncData(campaignId, TriggersCount::getCount)
            SyncType.VIBES -> buildSyncData(campaignId, VibesCount::getCount)
            SyncType.FILTER_WORDS -> buildSyncData(campaignId, FilterWordsCount::getCount)
        }
    }

    /**
     * Reads all thirteen types one after another on the calling thread, each hitting the database;
     * refreshSyncStatus runs it in the background. Arguments are positional and must follow
     * SyncStatus's parameter order, which differs from the when above, e.g. TRIGGERS comes before
     * SUGGESTIONS.
     */
    fun getSyncStatus(): SyncStatus = SyncStatus(
        getSyncData(SyncType.ADVERTS),
        getSyncData(SyncType.BANNERS),
        getSyncData(SyncType.BRANDS),
        getSyncData(SyncType.BRANDS_KEYWORDS),
        getSyncData(SyncType.CONFIG),
        getSyncData(SyncType.FILTER_WORDS),
        getSyncData(SyncType.KEYBOARD_THEMES),
        getSyncData(SyncType.PRODUCTS),
        getSyncData(SyncType.PRODUCTS_KEYWORDS),
        getSyncData(SyncType.QUICK_LINKS),
        getSyncData(SyncType.TRIGGERS),
        getSyncData(SyncType.SUGGESTIONS),
        getSyncData(SyncType.VIBES)
    )

    /**
     * Without a stored preference for the type's tag, the type reports time 0 and not current, but
     * its row count is still read; e.g. a never-synced type with 5 leftover rows gives SyncData(0,
     * 5, false).
     */
    private fun buildSyncData(campaignId: SyncType, countOf: (Database) -> Int): SyncData {
        val syncPreference: SyncPreference? = preferences.getSyncPreference(campaignId.syncTag)
        return if (syncPreference != null) {
            SyncData(
                syncPreference.syncUtcTime,
                countOf(proxy.database),
                syncPreference.isDataIdCurrent()
            )
        } else SyncData(0, countOf(proxy.database), false)
    }

    fun refreshSyncStatus() {
        // postValue is needed because this runs off the main thread; if several refreshes post
        // before dispatch, LiveData delivers only the latest value.
        BackgroundTasks.launchBackground { syncStatusLiveData.postValue(getSyncStatus()) }
    }

    /**
     * Finalize timing depends on garbage collection, so the listener stays attached until the
     * tracker is collected.
     */
    protected fun finalize() {
        preferences.removeListener(preferenceListener)
    }

}
