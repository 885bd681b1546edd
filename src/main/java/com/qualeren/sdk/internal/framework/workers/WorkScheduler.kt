package com.qualeren.sdk.internal.framework.workers

import android.content.Context
import androidx.work.d0_2

internal class WorkScheduler(private val context: Context) {
    /**
     * The getter calls d0_2.h on every access; nothing is cached here.
     */
    private val workManager: d0_2
        get() = d0_2.h(context)

    fun cancelByTag(tag: String) {
        workManager.a(tag)
    }

    fun cancelUniqueWork(uniqueWorkName: String) {
        workManager.b(uniqueWorkName)
    }
}
