package com.qualeren.sdk.sync

import com.qualeren.sdk.internal.framework.data.SyncType

/**
 * Represents a cancelled result by the Sync service.
 *
 * @property campaignId the type of campaign that was cancelled.
 */
internal class SyncCancelled(val campaignId: SyncType) : SyncScheduler {
    /**
     * toWorkResult maps cancellation to a success result, not a failure.
     */
    override fun toString(): String {
        return "$campaignId (Cancelled)"
    }
}
