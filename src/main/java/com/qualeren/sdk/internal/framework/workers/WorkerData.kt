/*
 * Immutable scheduling options for a background job, defaulting to a five-hour backoff, three
 * retries, no repeat or initial delay, and every boolean flag off.
 */
package com.qualeren.sdk.internal.framework.workers

import androidx.work.Data
import org.threeten.bp.Duration

data class WorkerData(
    val repeatInterval: Duration? = null,
    val backoffDelay: Duration = Duration.ofHours(5),
    val anyNetwork: Boolean = false,
    val allowLowBattery: Boolean = false,
    val allowLowStorage: Boolean = false,
    val maxRetries: Int = 3,
    val initialDelay: Duration? = null,
    val tags: Set<String>? = null,
    val inputData: Data? = null,
) {
    companion object
}
