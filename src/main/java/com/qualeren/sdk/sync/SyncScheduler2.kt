/*
 * Turns sync requests into WorkManager jobs. Each enqueue method fills a WorkerData, copies its
 * backoff, constraints, delay, tags and input onto a one-time or periodic builder, and enqueues
 * the result. Content syncs run SyncWorker under their SyncType's syncTag as the unique name. The
 * refresher runs SyncRefreshWorker under "Sync-Refresher", with a start delay from
 * SyncDelayCalculator. Every unique enqueue uses KEEP, so a request whose name already has pending
 * or running work is dropped instead of replacing it.
 */
package com.qualeren.sdk.sync

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkRequest
import com.qualeren.sdk.internal.framework.data.SyncType
import com.qualeren.sdk.internal.framework.workers.WorkScheduler
import com.qualeren.sdk.internal.framework.workers.WorkerData
import org.threeten.bp.Duration
import java.util.concurrent.TimeUnit

internal class SyncScheduler2(
    private val syncLog: SyncLog,
    private val workerLauncher: WorkScheduler,
    private val syncDelayCalculator: SyncDelayCalculator
){

    private fun cancelSyncWorkers() {
        listOf(
            "Adverts-Sync",
            "Brands-Sync",
            "Config-Sync",
            "FilterWords-Sync",
            "KeyboardThemes-Sync",
            "Products-Sync",
            "QuickLinks-Sync",
            "Suggestions-Sync",
            "Triggers-Sync",
            "Vibes-Sync",
        ).forEach { workerLauncher.cancelUniqueWork(it) }
    }

    /**
     * This cancels in two passes: first the unique-name list, then the "MochaSdk-Sync" tag that
     * enqueueQuickLinksWork and beginDiffSync put on every job they build. Neither pass names
     * "Sync-Refresher", whose request carries only that tag.
     */
    fun cancelAllSync() {
        cancelSyncWorkers()
        workerLauncher.cancelByTag("MochaSdk-Sync")
    }

    /**
     * This uses the same build steps as beginDiffSync, but it always allows low battery and
     * storage, adds no "MochaSdk-DiffSync" tag and builds its input data without an
     * initial-sequence flag.
     */
    private fun enqueueQuickLinksWork() {
        val syncType = SyncType.QUICK_LINKS
        // syncTag is held as nullable here, and a null name makes the request plain, non-unique
        // work in the final when.
        val uniqueWorkName: String? = syncType.syncTag
        val workerData = WorkerData(
            backoffDelay = Duration.ofHours(12L),
            anyNetwork = true,
            allowLowBattery = true,
            allowLowStorage = true,
            tags = setOf("MochaSdk-Sync", syncType.syncTag),
            inputData = SyncWorker.buildInputData(syncType),
        )
        val requestBuilder: WorkRequest.Builder<*, *> = if (workerData.repeatInterval != null) {
            PeriodicWorkRequest.Builder(
                SyncWorker::class.java,
                workerData.repeatInterval.toMillis(),
                TimeUnit.MILLISECONDS,
            )
        } else {
            OneTimeWorkRequest.Builder(SyncWorker::class.java)
        }
        // WorkManager accepts backoff delays between 10 seconds and 5 hours
        val backoffMillis = workerData.backoffDelay.toMillis().coerceIn(10000L, 18000000L)
        // For example, the 12-hour backoff is 43,200,000 ms, which is above the 18,000,000 ms
        // ceiling, so the first retry waits 5 hours and later ones grow exponentially from there.
        requestBuilder.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, backoffMillis, TimeUnit.MILLISECONDS)
        // The allow flags are inverted because WorkManager constraints state requirements, not
        // permissions; anyNetwork false would demand an unmetered network.
        requestBuilder.setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(
                    if (workerData.anyNetwork) NetworkType.CONNECTED else NetworkType.UNMETERED,
                )
                .setRequiresBatteryNotLow(!workerData.allowLowBattery)
                .setRequiresStorageNotLow(!workerData.allowLowStorage)
                .build(),
        )
        workerData.initialDelay?.let { requestBuilder.setInitialDelay(it.toMillis(), TimeUnit.MILLISECONDS) }
        workerData.tags?.forEach { requestBuilder.addTag(it) }
        val inputDataBuilder = Data.Builder()
        if (workerData.inputData != null) {
            inputDataBuilder.putAll(workerData.inputData)
        }
        // This is written after putAll, so it overrides any "max-retries" key that buildInputData
        // supplied.
        inputDataBuilder.putInt("max-retries", workerData.maxRetries)
        requestBuilder.setInputData(inputDataBuilder.build())
        val request = requestBuilder.build()
        // With KEEP, a second call while same-named work is pending or running leaves the first
        // request in place and discards this one.
        when {
            uniqueWorkName == null -> workerLauncher.workManager.enqueue(request)
            request is PeriodicWorkRequest -> workerLauncher.workManager
                .enqueueUniquePeriodicWork(uniqueWorkName, ExistingPeriodicWorkPolicy.KEEP, request)
            request is OneTimeWorkRequest -> workerLauncher.workManager
                .enqueueUniqueWork(uniqueWorkName, ExistingWorkPolicy.KEEP, request)
        }
    }

    fun beginDiffSync(campaignId: SyncType, initialSyncSequence: Boolean) {
        syncLog.logInfo("$campaignId (beginDiffSyncWork, initialSyncSequence=$initialSyncSequence)")
        val uniqueWorkName: String? = campaignId.syncTag
        // Low battery and storage are tolerated only during the initial sync sequence; later runs
        // wait until the device reports neither as low.
        val workerData = WorkerData(
            backoffDelay = Duration.ofHours(12L),
            anyNetwork = true,
            allowLowBattery = initialSyncSequence,
            allowLowStorage = initialSyncSequence,
            maxRetries = 2,
            tags = setOf(
                "MochaSdk-Sync",
                "MochaSdk-DiffSync",
                campaignId.syncTag,
            ),
            inputData = SyncWorker.buildInputData(campaignId, initialSyncSequence),
        )
        val requestBuilder: WorkRequest.Builder<*, *> = if (workerData.repeatInterval != null) {
            PeriodicWorkRequest.Builder(
                SyncWorker::class.java,
                workerData.repeatInterval.toMillis(),
                TimeUnit.MILLISECONDS,
            )
        } else {
            OneTimeWorkRequest.Builder(SyncWorker::class.java)
        }
        // WorkManager accepts backoff delays between 10 seconds and 5 hours
        val backoffMillis = workerData.backoffDelay.toMillis().coerceIn(10000L, 18000000L)
        requestBuilder.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, backoffMillis, TimeUnit.MILLISECONDS)
        requestBuilder.setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(
                    if (workerData.anyNetwork) NetworkType.CONNECTED else NetworkType.UNMETERED,
                )
                .setRequiresBatteryNotLow(!workerData.allowLowBattery)
                .setRequiresStorageNotLow(!workerData.allowLowStorage)
                .build(),
        )
        workerData.initialDelay?.let { requestBuilder.setInitialDelay(it.toMillis(), TimeUnit.MILLISECONDS) }
        workerData.tags?.forEach { requestBuilder.addTag(it) }
        val inputDataBuilder = Data.Builder()
        if (workerData.inputData != null) {
            inputDataBuilder.putAll(workerData.inputData)
        }
        inputDataBuilder.putInt("max-retries", workerData.maxRetries)
        requestBuilder.setInputData(inputDataBuilder.build())
        val request = requestBuilder.build()
        when {
            uniqueWorkName == null -> workerLauncher.workManager.enqueue(request)
            request is PeriodicWorkRequest -> workerLauncher.workManager
                .enqueueUniquePeriodicWork(uniqueWorkName, ExistingPeriodicWorkPolicy.KEEP, request)
            request is OneTimeWorkRequest -> workerLauncher.workManager
                .enqueueUniqueWork(uniqueWorkName, ExistingWorkPolicy.KEEP, request)
        }
    }

    fun enqueueRefresher(initialSync: Boolean = false, remoteRefreshPeriod: Int? = null) {
        // Null means start as soon as constraints allow, which happens on an initial sync or when
        // no config is stored. Otherwise the delay is remoteRefreshPeriod minutes (30 gives 30
        // minutes), or the config's update interval, 1440 minutes when that is unset.
        val delay = syncDelayCalculator.calculateSyncDelay(initialSync, remoteRefreshPeriod)
        val workerData = WorkerData(
            backoffDelay = Duration.ofMinutes(1L),
            anyNetwork = true,
            allowLowBattery = true,
            allowLowStorage = true,
            initialDelay = delay,
            tags = setOf("Sync-Refresher"),
        )
        val requestBuilder: WorkRequest.Builder<*, *> = if (workerData.repeatInterval != null) {
            PeriodicWorkRequest.Builder(
                SyncRefreshWorker::class.java,
                workerData.repeatInterval.toMillis(),
                TimeUnit.MILLISECONDS,
            )
        } else {
            OneTimeWorkRequest.Builder(SyncRefreshWorker::class.java)
        }
        // WorkManager accepts backoff delays between 10 seconds and 5 hours
        val backoffMillis = workerData.backoffDelay.toMillis().coerceIn(10000L, 18000000L)
        // The one-minute backoff is 60,000 ms, which is inside the clamp range, so it passes
        // through unchanged.
        requestBuilder.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, backoffMillis, TimeUnit.MILLISECONDS)
        requestBuilder.setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(
                    if (workerData.anyNetwork) NetworkType.CONNECTED else NetworkType.UNMETERED,
                )
                .setRequiresBatteryNotLow(!workerData.allowLowBattery)
                .setRequiresStorageNotLow(!workerData.allowLowStorage)
                .build(),
        )
        workerData.initialDelay?.let { requestBuilder.setInitialDelay(it.toMillis(), TimeUnit.MILLISECONDS) }
        workerData.tags?.forEach { requestBuilder.addTag(it) }
        val inputDataBuilder = Data.Builder()
        if (workerData.inputData != null) {
            inputDataBuilder.putAll(workerData.inputData)
        }
        inputDataBuilder.putInt("max-retries", workerData.maxRetries)
        requestBuilder.setInputData(inputDataBuilder.build())
        val request = requestBuilder.build()
        // Because the name is fixed, KEEP means an already-waiting refresher keeps its original
        // delay and a newly computed delay is not applied.
        if (request is PeriodicWorkRequest) {
            workerLauncher.workManager
                .enqueueUniquePeriodicWork("Sync-Refresher", ExistingPeriodicWorkPolicy.KEEP, request)
        } else if (request is OneTimeWorkRequest) {
            workerLauncher.workManager
                .enqueueUniqueWork("Sync-Refresher", ExistingWorkPolicy.KEEP, request)
        }
    }

    /**
     * This enqueues twelve independent unique jobs: quick links plus eleven diff syncs, with no
     * CONFIG job. Call order fixes enqueue order only, not run order, since no job is chained to
     * another.
     */
    fun syncAll(initialSyncSequence: Boolean) {
        syncLog.logDebug("Sync data")
        enqueueQuickLinksWork()
        beginDiffSync(SyncType.FILTER_WORDS, initialSyncSequence)
        beginDiffSync(SyncType.BANNERS, initialSyncSequence)
        beginDiffSync(SyncType.BRANDS, initialSyncSequence)
        beginDiffSync(SyncType.BRANDS_KEYWORDS, initialSyncSequence)
        beginDiffSync(SyncType.PRODUCTS, initialSyncSequence)
        beginDiffSync(SyncType.PRODUCTS_KEYWORDS, initialSyncSequence)
        beginDiffSync(SyncType.KEYBOARD_THEMES, initialSyncSequence)
        beginDiffSync(SyncType.SUGGESTIONS, initialSyncSequence)
        beginDiffSync(SyncType.ADVERTS, initialSyncSequence)
        beginDiffSync(SyncType.TRIGGERS, initialSyncSequence)
        beginDiffSync(SyncType.VIBES, initialSyncSequence)
    }
}
