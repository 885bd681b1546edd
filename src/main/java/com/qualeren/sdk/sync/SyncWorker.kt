/*
 * Runs the sync task for one SyncType as a WorkManager job. buildInputData packs the type's key
 * and an optional initial-sync flag, and onWork injects dependencies, decodes that input and
 * passes it to syncCampaignSafely. That method turns any exception into SyncFailed after logging
 * it, and it also reports the error to the events SDK when the sync flag is enabled. syncCampaign
 * returns SyncCancelled if the worker is already stopped. Otherwise it builds the task through
 * SyncTaskFactory2 with a cancel signal that reads isStopped, so a stop that happens during
 * execution can reach the task. The SyncScheduler result is then turned into a WorkManager Result.
 */
package com.qualeren.sdk.sync

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.SdkUtils.eventsSdk
import com.qualeren.sdk.internal.framework.data.ClientConfigRepository
import com.qualeren.sdk.internal.framework.data.SyncType
import com.qualeren.sdk.internal.framework.workers.RetryWorker
import javax.inject.Inject

internal class SyncWorker(
    context: Context,
    params: WorkerParameters,
) : RetryWorker(context, params) {

    companion object {

        /**
         * Builds the input read by onWork. "campaign-id" holds SyncType.key; a null
         * initialSync leaves the key out, which onWork then reads as false.
         */
        internal fun buildInputData(campaignId: SyncType, initialSync: Boolean? = null): Data {
            return Data.Builder()
                .putString("campaign-id", campaignId.key)
                .apply {
                    if (initialSync != null) {
                        putBoolean("initial-sync", initialSync)
                    }
                }
                .build()
        }
    }

    @Inject
    internal lateinit var syncFactory: SyncTaskFactory2

    @Inject
    internal lateinit var clientConfigLoader: ClientConfigRepository

    @Inject
    internal lateinit var syncConfiguration: SyncFlag

    @Inject
    internal lateinit var syncLog: SyncLog

    override fun onWork(): Result {
        // Must come first, because the lateinit fields above are unset until it runs and reading
        // one earlier throws.
        SdkComponents.syncComponent.inject(this)

        // A missing key, or a null from SyncType.fromKey, throws MochaSdkException here. This
        // happens before syncCampaignSafely, so its catch does not cover it.
        val campaignId = inputData.getString("campaign-id")?.let { SyncType.fromKey(it) }
            ?: throw MochaSdkException("No campaign id specified for SyncWorker")

        val isInitialSync = inputData.getBoolean("initial-sync", false)

        syncLog.logInfo("$campaignId (Started)")

        val syncResult = syncCampaignSafely(campaignId, isInitialSync)

        return syncResult.toWorkResult()
    }

    private fun syncCampaignSafely(campaignId: SyncType, isInitialSync: Boolean) = try {
        syncCampaign(campaignId, isInitialSync)
    } catch (exception: Exception) {
        // The original exception is kept as the cause, and its message is embedded in the text,
        // showing "null" if it has none.
        val mochaException =
            MochaSdkException(
                "Exception in SyncWorker/$campaignId: ${exception.message}",
                exception,
            )
        syncLog.logError(mochaException, "Error in sync")
        if (syncConfiguration.isEnabled) {
            eventsSdk.trackError(mochaException)
        }
        SyncFailed(campaignId)
    }

    private fun syncCampaign(campaignId: SyncType, isInitialSync: Boolean): SyncScheduler {
        // Checked before the factory is called, so a worker stopped before it starts never creates
        // a task.
        return if (isStopped) {
            SyncCancelled(campaignId)
        } else {
            syncFactory.createSyncTask(campaignId, isInitialSync) { isStopped }.execute()
        }
    }
}
