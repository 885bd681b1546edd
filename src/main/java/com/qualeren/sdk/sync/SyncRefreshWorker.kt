package com.qualeren.sdk.sync

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.data.PreferenceStore
import com.qualeren.sdk.internal.framework.data.SyncType
import javax.inject.Inject

/**
 * Runs only the CONFIG sync and reports, in its output data, whether no CONFIG ref was stored
 * before this run.
 */
internal class SyncRefreshWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    companion object

    @Inject
    internal lateinit var syncFactory: SyncTaskFactory2

    @Inject
    internal lateinit var preferences: PreferenceStore

    @Inject
    internal lateinit var syncLog: SyncLog

    override fun doWork(): Result {
        // Must run first: the injected lateinit fields throw if read before injection.
        SdkComponents.syncComponent.inject(this)
        syncLog.logDebug("SyncRefreshWorker doWork")
        // As we're checking for config ref before we execute the sync, the first sync will always be true
        val initialSync = preferences.getSyncPreference(SyncType.CONFIG.syncTag) == null
        val result = try {
            // The cancel signal reports whether this worker has been stopped, so stopping it
            // reaches the task.
            syncFactory.createSyncTask(SyncType.CONFIG, initialSyncSequence = initialSync, cancelSignal = { isStopped }).execute()
        } catch (exception: Exception) {
            syncLog.logError(exception, "Exception in SyncRefreshWorker")
            SyncFailed(SyncType.CONFIG)
        }

        syncLog.logDebug("SyncRefreshWorker result=$result")
        // Only SyncSuccess counts as success; cancelled and failed results both become failure.
        return when (result) {
            is SyncSuccess -> Result.success(Data.Builder().putBoolean("initial-sync", initialSync).build())
            else -> Result.failure()
        }
    }
}
