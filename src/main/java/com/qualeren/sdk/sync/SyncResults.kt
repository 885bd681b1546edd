/*
 * Converts sync outcomes into WorkManager results, packing the campaign id and flags into Data
 * under fixed keys.
 */
package com.qualeren.sdk.sync

import androidx.work.Data
import androidx.work.ListenableWorker
import com.qualeren.sdk.internal.framework.data.SyncType

private fun buildWorkData(
    campaignId: SyncType?,
    diffFinished: Boolean? = null,
    initialSync: Boolean? = null
): Data {
    // Only non-null arguments become keys, so a reader must treat a missing key as unknown.
    val builder = Data.Builder()
    campaignId?.let {
        builder.putString("campaign-id", it.key)
    }
    diffFinished?.let {
        builder.putBoolean("diff-finished", it)
    }
    initialSync?.let {
        builder.putBoolean("initial-sync", it)
    }
    return builder.build()
}

/**
 * Parses the data from this [SyncScheduler] into a [ListenableWorker.Result]. By
 * default this is a failed result.
 */
fun SyncScheduler.toWorkResult(): ListenableWorker.Result {
    // A cancelled sync counts as success with diff-finished true. SyncSuccess(campaignId) from
    // CampaignSync yields Data holding only campaign-id. Unknown subclasses fail with empty Data.
    return when (this) {
        is SyncCancelled -> ListenableWorker.Result.success(
            buildWorkData(this.campaignId, diffFinished = true)
        )
        is SyncFailed -> ListenableWorker.Result.failure(
            buildWorkData(this.campaignId)
        )
        is SyncSuccess -> ListenableWorker.Result.success(
            buildWorkData(this.campaignId, this.diffFinished, this.initialSync)
        )
        else -> ListenableWorker.Result.failure()
    }
}
