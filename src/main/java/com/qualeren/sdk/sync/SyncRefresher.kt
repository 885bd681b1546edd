/*
 * Watches WorkManager for finished sync work and starts the next step from it. One query tracks
 * the unique "Sync-Refresher" work: success starts syncing every type and enqueues the refresher
 * again, while failure enqueues it again with a refresh period of 15. The other query tracks
 * succeeded work tagged "MochaSdk-DiffSync" and queues another diff sync for that campaign until
 * the work's output marks the diff finished. Both observers are attached with observeForever, so
 * they stay active until stop removes them.
 */
package com.qualeren.sdk.sync

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import com.qualeren.sdk.internal.framework.data.SyncType

internal class SyncRefresher(
    private val context: Context,
    private val syncLog: SyncLog,
    private val syncWorkerLauncher: SyncScheduler2
) {

    private val syncQueue = WorkQuery.Builder
        .fromUniqueWorkNames(listOf("Sync-Refresher"))
        .addStates(listOf(WorkInfo.State.SUCCEEDED, WorkInfo.State.FAILED))
        .build()

    private val diffQueue = WorkQuery.Builder
        .fromTags(listOf("MochaSdk-DiffSync"))
        .addStates(listOf(WorkInfo.State.SUCCEEDED))
        .build()

    private val syncObserver = Observer<List<WorkInfo>> { handleRefreshResults(it) }
    private val diffObserver = Observer<List<WorkInfo>> { handleDiffResults(it) }

    /**
     * Lazy, so WorkManager is first queried when start or stop touches these properties.
     */
    private val syncLiveData by lazy { observeWork(syncQueue) }
    private val diffLiveData by lazy { observeWork(diffQueue) }

    fun start() {
        syncLiveData.observeForever(syncObserver)
        diffLiveData.observeForever(diffObserver)
    }

    fun stop() {
        syncLiveData.removeObserver(syncObserver)
        diffLiveData.removeObserver(diffObserver)
    }

    private fun handleRefreshResults(workInfoList: List<WorkInfo>) {
        // Only the first WorkInfo is checked, and any state other than SUCCEEDED or FAILED does
        // nothing.
        workInfoList.firstOrNull()?.run {
            when {
                state == WorkInfo.State.SUCCEEDED -> {
                    // The flag defaults to false when the work output lacks it.
                    val initialSync = outputData.getBoolean(INPUT_INITIAL_SYNC, false)
                    syncLog.logDebug("Sync Refresh Succeeded (initial sync=$initialSync)")
                    syncWorkerLauncher.syncAll(initialSync)
                    syncWorkerLauncher.enqueueRefresher()
                }

                state == WorkInfo.State.FAILED -> {
                    syncLog.logDebug("Sync Refresh Failed")
                    syncWorkerLauncher.enqueueRefresher(false, remoteRefreshPeriod = 15)
                }
            }
        }
    }

    private fun handleDiffResults(workInfoList: List<WorkInfo>) {
        // Each succeeded entry without diff-finished set to true queues the next batch. A missing
        // campaign-id, or a key that SyncType.fromKey cannot resolve, is skipped.
        workInfoList.forEach { info ->
            if (info.state == WorkInfo.State.SUCCEEDED && !info.outputData.getBoolean(
                    "diff-finished",
                    false
                )) {
                info.outputData.getString("campaign-id")?.let { diffId ->
                    SyncType.fromKey(diffId)?.run {
                        syncLog.logInfo("$this / queue next")
                        syncWorkerLauncher.beginDiffSync(
                            campaignId = this,
                            initialSyncSequence = info.outputData.getBoolean(INPUT_INITIAL_SYNC, false)
                        )
                    }
                }
            }
        }
    }

    private fun observeWork(workQuery: WorkQuery): LiveData<List<WorkInfo>> {
        return WorkManager.getInstance(context).getWorkInfosLiveData(workQuery)
    }

    private companion object {
        const val INPUT_INITIAL_SYNC = "initial-sync"
    }
}
