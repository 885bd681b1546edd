package com.qualeren.sdk.sync

import com.qualeren.sdk.internal.framework.data.SyncType

/**
 * Represents a failed result by the Sync service.
 *
 * @property campaignId the type of campaign that failed.
 */
internal class SyncFailed(val campaignId: SyncType) : SyncScheduler {
    /**
     * toWorkResult maps this to a failure result carrying the campaign key.
     */
    override fun toString(): String {
        return "$campaignId (Failed)"
    }
}
