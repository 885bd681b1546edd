package com.qualeren.sdk.sync

import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.events.SdkDatabaseUpgradeEvent
import com.qualeren.sdk.internal.framework.api.response.DiffItem
import com.qualeren.sdk.internal.framework.data.ClientConfigRepository
import com.qualeren.sdk.internal.framework.data.SyncType
import com.qualeren.sdk.internal.framework.database.Database
import com.qualeren.sdk.internal.framework.database.DatabaseProvider2
import com.qualeren.sdk.internal.SdkUtils
import com.qualeren.sdk.sync.api.SyncRemoteApi
import com.qualeren.sdk.sync.di.DataSourceFactory
import com.squareup.moshi.Moshi
import java.io.IOException
import javax.inject.Inject
import app.abtest.AbTestVariant

/**
 * This class handles syncing/updating local data with a remote dataset using the Diff Sync API.
 */
internal abstract class DiffSync<T>(
    private val campaignId: SyncType,
    private val apiClass: Class<*>,
    private val initialSync: Boolean,
    cancelSignal: () -> Boolean
) : SyncTask(cancelSignal) {

    @Inject
    protected lateinit var moshi: Moshi

    @Inject
    protected lateinit var proxy: DatabaseProvider2

    @Inject
    protected lateinit var syncStateStore: SyncFlag

    @Inject
    protected lateinit var clientConfigLoader: ClientConfigRepository

    @Inject
    protected lateinit var syncDiffApi: SyncRemoteApi

    @Inject
    protected lateinit var syncHelperFactory: DataSourceFactory

    @Inject
    protected lateinit var syncLog: SyncLog

    @Inject
    lateinit var testVariant: AbTestVariant

    private lateinit var helper: SyncRefHandler

    /**
     * Inserts all given items into the local database.
     */
    protected abstract fun insertItems(database: Database, data: List<T>)

    /**
     * Updates all given items in the local database.
     */
    protected abstract fun updateItems(database: Database, data: List<T>)

    /**
     * Deletes the items identified by the given uids from the local database.
     */
    protected abstract fun deleteItems(database: Database, data: List<String>)

    /**
     * Called with the items inserted by the last diff and the currently stored data ref.
     */
    protected open fun onNewItems(newItems: List<T>, newDataUuid: String) {
    }

    /**
     * Clears the relevant data from the local database.
     */
    protected abstract fun clearTable(database: Database)

    /**
     * Allows for any necessary cleanup or post-clear operations.
     */
    protected open fun afterClear(database: Database) {}

    /**
     * Returns SyncFailed when there is no head ref or no diff body. A cancellation at any point
     * clears local data and returns SyncCancelled.
     */
    override fun execute(): SyncScheduler {
        helper = syncHelperFactory.create(campaignId)

        val (campaignStartRef, shouldResetData) = resolveStartRef()
        // A cancellation before fetching also clears the table, so no partly synced data is left
        // behind.
        if (shouldResetData || isCancelled()) {
            clearLocalData()
            if (isCancelled()) {
                return SyncCancelled(campaignId)
            }
        }

        // Perform the effective diff sync - i.e. retrieve a list of changes required to update local data
        val endRef = helper.fetchHeadRef(testVariant.key)
        if (endRef != null) {
            val result = fetchDataDiff(
                startRef = campaignStartRef,
                headRef = endRef
            )
            if (result != null) {
                return result
            }
        }

        return SyncFailed(campaignId)
    }

    /**
     * Compares stored data hashes with those in the latest config ref.
     * If the data "version" has changed, the local data should be reset.
     */
    private fun resolveStartRef(): Pair<String, Boolean> {
        // With no stored refs, or a changed data version, the sync restarts from the config
        // start_ref and local data is wiped first.
        val stored = helper.getStoredPreference()
        val config = clientConfigLoader.getConfig().syncConfig
        return if (stored == null || stored.isDataVersionChanged(config.dataVersion)) {
            SdkUtils.requireValue(config.startRef, "SyncConfig Missing: start_ref") to true
        } else {
            stored.currentRef to false
        }
    }

    /**
     * Performs a remote dataset patch sync.
     */
    private fun fetchDataDiff(
        startRef: String,
        headRef: String
    ): SyncScheduler? {
        // start_ref is current
        if (startRef == headRef) {
            return SyncSuccess(campaignId, true, initialSync)
        }

        syncLog.logInfo("$campaignId (fetchDataDiff, currentRef=$startRef, endRef=$headRef)")

        var newItems: List<T>? = null
        try {
            // Applying the changes and saving the refs share one transaction, so rows and refs
            // cannot drift apart.
            proxy.database.runInTransaction {
                fetchDiffResult(startRef, headRef)?.let { result ->
                    applyChanges(result)
                    if (isCancelled()) {
                        // Throwing here rolls back every batch applied above. The catch below then
                        // clears the table.
                        throw IOException("$campaignId (Rollback diff sync due to cancellation)")
                    }
                    recordSyncState(result, headRef, clientConfigLoader.getConfig().syncConfig.dataVersion)
                    newItems = result.insertItems as List<T>
                }
            }
        } catch (e: Exception) {
            syncLog.logDebug(e.message.orEmpty())
            // A failure that is not a cancellation propagates to the caller.
            if (isCancelled()) {
                clearLocalData()
            } else {
                throw e
            }
        }

        if (isCancelled()) {
            return SyncCancelled(campaignId)
        }

        var dataSyncComplete = true
        // At most getMaxRecords hashes are requested, so the saved ref can stop short of the head
        // ref. The sync then reports itself incomplete. If no refs are stored at all, it counts as
        // complete.
        helper.getStoredPreference()?.currentRef?.let { savedUuid ->
            dataSyncComplete = savedUuid == headRef
            if (dataSyncComplete) {
                emitUpgradeEvent(startRef, savedUuid)
                // afterClear doubles as a post-sync hook. For brands it rebuilds spellfix once,
                // and only after the final batch.
                afterClear(proxy.database)
            }
            newItems?.let {
                // Only the items inserted by this batch are passed on, never the whole dataset.
                onNewItems(it, savedUuid)
            }
        }

        return SyncSuccess(campaignId, dataSyncComplete, initialSync)
    }

    /**
     * Retrieves data from the Diff Sync API, and converts to a more easily processed format.
     */
    private fun fetchDiffResult(currentRef: String, endRef: String): DiffParser.DiffResult? {
        syncLog.logInfo("$campaignId (getDiffSyncResult, currentRef=$currentRef, endRef: $endRef)")
        val responseBody = syncDiffApi.fetchNextHashes(
                from = currentRef,
                to = endRef,
                maxRecords = getMaxRecords(campaignId)
            ).getCallBody()
        return responseBody?.let {
            DiffParser(moshi, apiClass).parse(it)
        }
    }

    /**
     * Returns the maximum number of diff records to request for the given [syncType].
     */
    private fun getMaxRecords(syncType: SyncType) = when (syncType) {
        // Any sync type not listed here throws, so only these types can run as a DiffSync.
        SyncType.ADVERTS, SyncType.TRIGGERS, SyncType.VIBES -> 500

        SyncType.BANNERS, SyncType.BRANDS, SyncType.KEYBOARD_THEMES, SyncType.PRODUCTS -> 250

        SyncType.BRANDS_KEYWORDS, SyncType.FILTER_WORDS, SyncType.PRODUCTS_KEYWORDS -> 1_000

        SyncType.SUGGESTIONS -> 2_000

        else -> throw MochaSdkException("Diff sync cannot get max records for $syncType")
    }

    /**
     * Performs any data changes supplied by the latest diff sync result.
     */
    private fun applyChanges(diffResult: DiffParser.DiffResult) {
        // Work is split into chunks of at most BATCH_SIZE items. For example, 450 inserts become
        // calls of 200, 200 and 50. Inserts run first, then updates, then deletes.
        diffResult.insertItems.chunked(BATCH_SIZE).forEach { insertItems ->
            insertItems(proxy.database, insertItems as List<T>)
        }

        diffResult.updateItems.chunked(BATCH_SIZE).forEach { updateItems ->
            updateItems(proxy.database, updateItems as List<T>)
        }

        diffResult.deleteItems.chunked(BATCH_SIZE).forEach { deleteItems ->
            deleteItems(proxy.database, deleteItems)
        }
    }

    private fun clearLocalData() {
        syncLog.logInfo("Clearing $campaignId table due to sync expiry or cancellation.")
        proxy.database.apply {
            clearTable(this)
            afterClear(this)
            // Refs are reset so that the next run does not resume from a ref whose data has just
            // been cleared.
            helper.resetRefs(campaignId)
        }
    }

    private fun emitUpgradeEvent(currentRef: String, endRef: String) {
        if (currentRef != endRef) {
            helper.trackEvent(
                SdkDatabaseUpgradeEvent(
                    utmContent = campaignId.syncTag,
                    from = currentRef,
                    to = endRef
                )
            )
        }
    }


    private fun recordSyncState(result: DiffParser.DiffResult, endRef: String, hashId: String?) {
        // Without a currentHash no refs are saved, and the next run starts again from the same
        // ref.
        result.currentHash?.let {
            helper.saveRefs(it, endRef, hashId)
        }
    }

    companion object {
        private const val BATCH_SIZE = 200
    }
}
