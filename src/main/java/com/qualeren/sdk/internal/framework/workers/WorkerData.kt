package com.qualeren.sdk.internal.framework.workers

import androidx.work.g_2
import m30.d_2

/**
 * Every field has a default, so callers set only what differs.
 */
data class WorkerData(
    val repeatDuration: d_2? = null,
    val exponentialBackOffDelay: d_2 = d_2.k(5),
    val allowOnPaidNetwork: Boolean = false,
    val allowOnLowBattery: Boolean = false,
    val allowOnLowStorage: Boolean = false,
    val maxAttempts: Int = 3,
    val initialDelay: d_2? = null,
    val tags: Set<String>? = null,
    val inputData: g_2? = null,
) {
    companion object
}
