package com.qualeren.sdk.sync

import com.qualeren.sdk.internal.framework.data.SyncType

/**
 * Represents a Successful result by the Sync service.
 *
 * @property campaignId the type of campaign that was synced.
 * @property diffFinished whether a diff sync finished for this sync task, if known.
 * @property initialSync whether an initial full sync occurred, if known.
 */
internal class SyncSuccess(
    val campaignId: SyncType,
    val diffFinished: Boolean? = null,
    val initialSync: Boolean? = null
) : SyncScheduler {
    /**
     * Only the campaign is shown; diffFinished and initialSync are left out.
     */
    override fun toString(): String {
        return "$campaignId (Success)"
    }
}
