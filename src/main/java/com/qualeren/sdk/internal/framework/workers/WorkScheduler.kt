package com.qualeren.sdk.internal.framework.workers

import android.content.Context
import androidx.work.WorkManager

internal class WorkScheduler(private val context: Context) {
    /**
     * The getter calls WorkManager.h on every access; nothing is cached here.
     */
    val workManager: WorkManager
        get() = WorkManager.getInstance(context)

    fun cancelByTag(tag: String) {
        workManager.cancelAllWorkByTag(tag)
    }

    fun cancelUniqueWork(uniqueWorkName: String) {
        workManager.cancelUniqueWork(uniqueWorkName)
    }
}
