/*
 * Coordinates sync lifetime. Construction subscribes to locale changes and starts the sync
 * monitor. It then, on a background task, cancels all running syncs and wipes stored sync data if
 * the locale changed. resumeSync refreshes sync status when a config sync preference exists, then
 * queues a refresh. finalize stops the monitor and drops the locale subscription.
 */
package com.qualeren.sdk.sync

import com.qualeren.sdk.internal.BackgroundTasks
import com.qualeren.sdk.internal.framework.data.LocaleTracker
import com.qualeren.sdk.internal.framework.data.PreferenceStore
import com.qualeren.sdk.internal.framework.data.SyncType
import com.qualeren.sdk.internal.framework.database.DatabaseProvider2
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers

internal class SyncCoordinator(
    private val preferences: PreferenceStore,
    private val proxy: DatabaseProvider2,
    private val localeDetector: LocaleTracker,
    private val syncLog: SyncLog,
    private val syncWorkerLauncher: SyncScheduler2,
    private val syncTableCleaner: TableCleaner,
    private val syncMonitor: SyncRefresher,
    private val syncStatusRepository: SyncStatusTracker
) {
    private val localeSubscription: Disposable

    init {
        // Re-run the sync whenever the locale changes
        localeSubscription = localeDetector.localeSubjectValue.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Each locale emission queues a refresher with true, observed on the main thread.
                syncWorkerLauncher.enqueueRefresher(true)
            }

        syncMonitor.start()

        BackgroundTasks.launchBackground {
            syncWorkerLauncher.cancelAllSync()
            // Cancellation always runs, but data is cleared only when the locale changed. An
            // IllegalStateException from clearing is logged and swallowed, so construction still
            // completes.
            if (localeDetector.hasLocaleChanged()) {
                syncLog.logDebug("** Performing sync reset as a result of cancellation. **")
                try {
                    clearAllSyncData()
                } catch (e: IllegalStateException) {
                    syncLog.logError(e, "** Error during clearAllData() **")
                }
            }
        }
    }

    private fun clearAllSyncData() {
        // Syncs are cancelled again before the database tables, the cleaner's tables and finally
        // the preferences are wiped.
        syncWorkerLauncher.cancelAllSync()
        proxy.database.clearAllTables()
        syncTableCleaner.clearAllTables()
        preferences.clearPreferences()
    }

    /**
     * This runs only when the object is garbage-collected, at no fixed time, so the monitor and
     * subscription stay live until then.
     */
    protected fun finalize() {
        syncMonitor.stop()
        localeSubscription.dispose()
    }

    fun resumeSync() {
        val syncPref = preferences.getSyncPreference(SyncType.CONFIG.syncTag)
        if (syncPref != null) {
            syncLog.logDebug("** Performing postUpdateSyncStatus  **")
            syncStatusRepository.refreshSyncStatus()
        }
        // A refresh is queued whether or not a config sync preference was found.
        syncWorkerLauncher.enqueueRefresher(true)
    }

    companion object
}
