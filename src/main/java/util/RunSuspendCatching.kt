package util

import kotlin.coroutines.cancellation.CancellationException

/**
 * Like [runCatching] for suspending blocks, but a [CancellationException] is thrown on instead of
 * being caught, so coroutine cancellation still works.
 */
suspend inline fun <T> runSuspendCatching(crossinline block: suspend () -> T): Result<T> =
    try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
