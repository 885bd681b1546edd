package com.qualeren.sdk

import androidx.annotation.Keep

/**
 * Sync data.
 *
 * @param isFullySynced The indicator of fully synced.
 *
 */
@Keep
data class SyncData(val synced: Long, val items: Int, val isFullySynced: Boolean)
