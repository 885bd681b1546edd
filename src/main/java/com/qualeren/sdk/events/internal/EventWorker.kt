/*
 * Background job that prunes delivered events and schedules upload of the rest. onWork first
 * injects its dependencies, then deletes SUCCESS events before a cutoff two seconds in the past.
 * It loads records through TrackEventsHolder, groups them with bucketEvents and turns each group
 * into a request with Moshi. Each request then becomes one TrackEventWorker job enqueued on
 * WorkManager. Every job gets the same scheduling settings, and only its input data differs.
 */
package com.qualeren.sdk.events.internal

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import com.qualeren.sdk.events.internal.data.EventRecord
import com.qualeren.sdk.events.internal.data.EventStatus
import com.qualeren.sdk.events.internal.data.EventsDatabaseHolder
import com.qualeren.sdk.events.internal.track.TrackEventWorker
import com.qualeren.sdk.events.internal.track.TrackEventsHolder
import com.qualeren.sdk.events.internal.track.bucketEvents
import com.qualeren.sdk.events.internal.track.toRequests
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.currentTimeMillis
import com.qualeren.sdk.internal.framework.workers.RetryWorker
import com.qualeren.sdk.internal.framework.workers.WorkScheduler
import com.qualeren.sdk.internal.framework.workers.WorkerData
import com.qualeren.sdk.internal.getUtcZone
import com.squareup.moshi.Moshi
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime
import java.util.concurrent.TimeUnit
import javax.inject.Inject

internal class EventWorker(context: Context, params: WorkerParameters) : RetryWorker(context, params) {
    @Inject
    internal lateinit var proxy: EventsDatabaseHolder

    @Inject
    internal lateinit var workerLauncher: WorkScheduler

    @Inject
    internal lateinit var moshi: Moshi

    override fun onWork(): ListenableWorker.Result {
        // Fills the three lateinit fields; reading any of them before this line would throw
        // UninitializedPropertyAccessException.
        SdkComponents.eventsComponent.injectEventWorker(this)

        // Clean up events that were already sent successfully
        proxy.eventsDatabase.eventDao.deleteByStatusBefore(EventStatus.SUCCESS, computeExpiryTime())

        // The holder is given the database and the current time in milliseconds, and its result is
        // cast to a list of stored records.
        val events = TrackEventsHolder.getInstance().invoke(proxy, currentTimeMillis()) as List<EventRecord>
        val grouped = events.bucketEvents()
        val trackEvents = grouped.toRequests(moshi)
        // An empty request list enqueues nothing, and the worker still returns success.
        trackEvents.forEach { trackEvent ->
            val launcher = workerLauncher
            val config = WorkerData(null, Duration.ofHours(6L), true, false, true, 3, null, setOf("event"), trackEvent.toWorkData())

            val repeatInterval = config.repeatInterval
            // A non-null repeat interval makes the job periodic at that interval; otherwise it
            // runs once.
            val builder: WorkRequest.Builder<*, *> = if (repeatInterval != null) {
                PeriodicWorkRequest.Builder(TrackEventWorker::class.java, repeatInterval.toMillis(), TimeUnit.MILLISECONDS)
            } else {
                OneTimeWorkRequest.Builder(TrackEventWorker::class.java)
            }

            // Keep the backoff within the bounds WorkManager accepts
            val backoffMillis = config.backoffDelay.toMillis().coerceIn(10000L, 18000000L)
            // The backoff was clamped to the range 10 seconds to 5 hours. Example: 3,600,000 ms
            // stays as is, 20,000,000 ms becomes 18,000,000, and 2,000 ms rises to 10,000.
            builder.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, backoffMillis, TimeUnit.MILLISECONDS)
            // anyNetwork chooses any connection rather than unmetered only. The two allow flags
            // are inverted into "requires not low" constraints.
            builder.setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(if (config.anyNetwork) NetworkType.CONNECTED else NetworkType.UNMETERED)
                    .setRequiresBatteryNotLow(!config.allowLowBattery)
                    .setRequiresStorageNotLow(!config.allowLowStorage)
                    .build()
            )
            config.initialDelay?.let { delay -> builder.setInitialDelay(delay.toMillis(), TimeUnit.MILLISECONDS) }
            config.tags?.forEach { tag -> builder.addTag(tag) }

            val inputData = Data.Builder()
            config.inputData?.let { data -> inputData.putAll(data) }
            // This is added after the request's own data, so it replaces any "max-retries" key
            // that data carried.
            inputData.putInt("max-retries", config.maxRetries)
            builder.setInputData(inputData.build())

            launcher.workManager.enqueue(builder.build())
        }

        return ListenableWorker.Result.success()
    }

    private fun computeExpiryTime(): Long {
        // The cutoff is the current instant minus two seconds, as epoch milliseconds; the zone
        // does not change the instant.
        return ZonedDateTime.now(getUtcZone()).minusSeconds(2).toInstant().toEpochMilli()
    }

    companion object
}
