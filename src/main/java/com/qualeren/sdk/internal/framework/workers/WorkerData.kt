package com.qualeren.sdk.internal.framework.workers

import androidx.work.Data
import org.threeten.bp.Duration

/**
 * Every field has a default, so callers set only what differs.
 */
data class WorkerData(
    val repeatDuration: Duration? = null,
    val exponentialBackOffDelay: Duration = Duration.ofHours(5),
    val allowOnPaidNetwork: Boolean = false,
    val allowOnLowBattery: Boolean = false,
    val allowOnLowStorage: Boolean = false,
    val maxAttempts: Int = 3,
    val initialDelay: Duration? = null,
    val tags: Set<String>? = null,
    val inputData: Data? = null,
) {
    companion object
}
