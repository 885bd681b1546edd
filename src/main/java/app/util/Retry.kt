package app.util

import kotlinx.coroutines.delay
import util.runSuspendCatching

/**
 * Runs block up to [times] times, waiting a little longer after each failure; returns the first
 * success or the last failure. Cancellation is not retried.
 */
suspend fun <T> withRetry(times: Int = 3, initialDelayMillis: Long = 500L, block: suspend () -> T): Result<T> {
    var wait = initialDelayMillis
    var result = runSuspendCatching { block() }
    repeat(times - 1) {
        if (result.isSuccess) return result
        delay(wait)
        wait *= 2
        result = runSuspendCatching { block() }
    }
    return result
}
