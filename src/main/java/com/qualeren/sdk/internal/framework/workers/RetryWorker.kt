/*
 * Base worker that caps retries: doWork calls the subclass's onWork and turns any non-success
 * result or thrown exception into a retry, failing once the attempt count passes the limit.
 */
package com.qualeren.sdk.internal.framework.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.qualeren.sdk.MochaSdkException

internal abstract class RetryWorker(
    context: Context,
    workerParams: WorkerParameters,
) : Worker(context, workerParams) {
    final override fun doWork(): Result {
        // runAttemptCount starts at 0, so with "max-retries" 3 attempts 0 to 3 run onWork and
        // attempt 4 fails; a missing key means 1.
        return if (runAttemptCount > inputData.getInt("max-retries", 1)) {
            Result.failure()
        } else try {
            onWork()
                .let { result ->
                    if (result is Result.Success) result else Result.retry()
                }
        } catch (e: Exception) {
            Result.retry()
        }
    }

    @Throws(MochaSdkException::class)
    protected abstract fun onWork(): Result
}
