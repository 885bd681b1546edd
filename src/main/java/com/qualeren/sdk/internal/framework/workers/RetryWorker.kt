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
        // Once runAttemptCount exceeds the "max-retries" input value (1 if the key is absent),
        // onWork is never called.
        return if (runAttemptCount > inputData.getInt("max-retries", 1)) {
            Result.a()
        } else try {
            onWork()
                .let { result ->
                    if (result is Result.c_2) result else Result.c()
                }
        } catch (e: Exception) {
            Result.c()
        }
    }

    @Throws(MochaSdkException::class)
    protected abstract fun onWork(): Result
}
