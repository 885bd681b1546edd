/*
 * Filters events and stores the ones allowed by the client configuration. trackEvent accepts an
 * event only if tracking is enabled and its name is in the allowed set. That set is every SDK
 * event name plus configured custom names, minus configured disallowed names and opted-out types.
 * An accepted event goes to customSdkEventHandler when one is set; otherwise it is pushed through
 * a subject whose subscriber writes it to the events database on an io thread. Separately,
 * startEventTracking schedules EventWorker through WorkManager under one unique name.
 */
package com.qualeren.sdk.events

import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.Keep
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkRequest
import com.qualeren.sdk.events.di.EventsComponentFactory
import com.qualeren.sdk.events.internal.EventWorker
import com.qualeren.sdk.events.internal.data.EventRecordFactory
import com.qualeren.sdk.events.internal.data.EventsDatabaseHolder
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.SdkUtils2
import com.qualeren.sdk.internal.framework.data.ClientConfigRepository
import com.qualeren.sdk.internal.framework.data.PreferenceStore
import com.qualeren.sdk.internal.framework.workers.WorkScheduler
import com.qualeren.sdk.internal.framework.workers.WorkerData
import app.keyboard.utils.AppLog
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import io.reactivex.subjects.PublishSubject
import org.threeten.bp.Duration

/**
 * The Events SDK tracks [CustomEvent]s and SDK events that are allowed by the client configuration.
 */
@Keep
class MochaEventsSdk internal constructor(
    private val context: Context,
    private val preferences: PreferenceStore,
    private val clientConfigLoader: ClientConfigRepository,
    private val proxy: EventsDatabaseHolder,
    private val adapter: EventRecordFactory,
    private val workerLauncher: WorkScheduler,
) {
  /** Suppress all Mocha specific actions, and call [customSdkEventHandler] instead. */
  var customSdkEventHandler: ((Event) -> Unit)? = null

  /** When set, errors are passed to this handler instead of being tracked as [SdkErrorEvent]s. */
  var customSdkExceptionHandler: ((Throwable) -> Unit)? = null

  /**
   * PublishSubject delivers only to current subscribers; the subscription is made in the next
   * field at construction, so no tracked event is emitted before it exists.
   */
  private val logEventSubject = PublishSubject.create<Event>()
  /**
   * Subscribed once per instance. Each event is converted and inserted on an io thread, and the
   * try/catch keeps a failing insert from ending the stream, so later events are still saved.
   */
  private val eventDisposable =
      logEventSubject
          .subscribeOn(Schedulers.io())
          .observeOn(Schedulers.io())
          .subscribe(
              { event: Event ->
                SdkUtils2.requireBackgroundThread()
                AppLog.verbose("Save event=${event.event} to database")
                try {
                  // The record is stamped when the writer runs, not when trackEvent was called.
                  val record = adapter.toRecord(event, UtcTimestamp.now())
                  proxy.eventsDatabase.eventDao.insert(record)
                } catch (e: Exception) {
                  AppLog.errorWithThrowable(e, "Error saving event=${event.event}")
                }
              },
              { e: Throwable -> AppLog.errorWithThrowable(e, "Error in logEventSubject") })

  /** Events the host app opted out of tracking. */
  private var optOutEvents: Set<MochaEventType> = emptySet()
  /**
   * Every SDK event name is allowed by default unless removed in computeAllowedEvents.
   */
  private val mochaEvents: Set<String> =
      MochaEventType.values().map(MochaEventType::event).toSet()

  /**
   * Recomputed on every trackEvent, so config and opt-out changes apply at once. Removal wins:
   * with custom {"purchase"}, disallowed {"sdk.install"} and SDK_AD_IMPRESSION opted out, the set
   * keeps "purchase" and "sdk.error" but drops "sdk.install" and "sdk.ad.impression".
   */
  private fun computeAllowedEvents(): Set<String> {
    val allowed = clientConfigLoader.getConfig().eventsConfig.custom ?: emptySet()
    val required = clientConfigLoader.getConfig().eventsConfig.disallowed ?: emptySet()
    val optedOut = optOutEvents.map(MochaEventType::event).toSet()

    return (mochaEvents + allowed) - (required + optedOut)
  }

  private fun setOptOutEvents(optOut: Set<MochaEventType>) {
    optOutEvents = optOut
    AppLog.debug("Opt out of events: ${optOutEvents.joinToString()}")
  }

  /**
   * The time is stored before tracking, so the event is attempted only once even if tracking is
   * disabled or the name is disallowed at that moment.
   */
  private fun trackFirstRunEvent() {
    if (preferences.getSdkFirstRunTime() == null) {
      val now = SdkUtils2.currentTimeMillis()
      preferences.setSdkFirstRunTime(now)
      trackEvent(SdkFirstRunEvent(UtcTimestamp(now)))
    }
  }

  /**
   * Uses the host package's first install time and stores it before tracking, so this runs at most
   * once per stored preference.
   */
  private fun trackInstallEvent() {
    if (preferences.getSdkInstallTime() == null) {
      val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA)
      val installTime = packageInfo.firstInstallTime
      preferences.setSdkInstallTime(installTime)
      trackEvent(SdkInstallEvent(UtcTimestamp(installTime)))
    }
  }

  internal fun cancelLegacyWork() {
    // Cancel work inherited from older versions of this SDK.
    val previousWorkerTags = listOf(
      "Event-Tracking",
      "UserActivity-Event",
      "com.qualeren.sdk.internal.framework.events.EventWorker",
      "com.qualeren.sdk.internal.repository.events.DailyEventWorker"
    )
    for (tag in previousWorkerTags) {
      workerLauncher.cancelByTag(tag)
    }
  }

  /**
   * Disposes the database subscription when this instance is garbage collected.
   */
  protected fun finalize() {
    eventDisposable.dispose()
  }

  /**
   * Start event tracking by enqueueing/scheduling [EventWorker].
   */
  internal fun startEventTracking() {
    val workerData = WorkerData(Duration.ofHours(12L), Duration.ofHours(1L), true, true, true, 2)
    val repeatInterval = workerData.repeatInterval
    // A repeat interval from WorkerData selects a periodic request; without one, a one-time
    // request is built. The when at the end enqueues whichever type results.
    val requestBuilder: WorkRequest.Builder<*, *> =
        if (repeatInterval != null) {
          PeriodicWorkRequest.Builder(EventWorker::class.java, repeatInterval.toMillis(), TimeUnit.MILLISECONDS)
        } else {
          OneTimeWorkRequest.Builder(EventWorker::class.java)
        }
    // Backoff delay is kept between 10 seconds and 5 hours.
    val backoffDelay = workerData.backoffDelay.toMillis().coerceIn(10000L, 18000000L)
    // The delay was clamped just above, so a 2-second value becomes 10,000 ms and a 6-hour value
    // becomes 18,000,000 ms.
    requestBuilder.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, backoffDelay, TimeUnit.MILLISECONDS)
    // If anyNetwork is false, only unmetered networks qualify. The battery and storage
    // requirements are the inverse of their allow flags.
    requestBuilder.setConstraints(
        Constraints.Builder()
            .setRequiredNetworkType(
                if (workerData.anyNetwork) NetworkType.CONNECTED else NetworkType.UNMETERED)
            .setRequiresBatteryNotLow(!workerData.allowLowBattery)
            .setRequiresStorageNotLow(!workerData.allowLowStorage)
            .build())
    // Optional WorkerData fields are applied only when non-null.
    workerData.initialDelay?.let { requestBuilder.setInitialDelay(it.toMillis(), TimeUnit.MILLISECONDS) }
    workerData.tags?.forEach { requestBuilder.addTag(it) }
    val inputData = Data.Builder()
    workerData.inputData?.let { inputData.putAll(it) }
    // Written after putAll, so it overrides any "max-retries" entry from the optional input data.
    inputData.putInt("max-retries", workerData.maxRetries)
    requestBuilder.setInputData(inputData.build())
    // REPLACE cancels any work already enqueued under EVENT_WORKER_UNIQUE_NAME, so repeated calls
    // leave a single scheduled worker.
    when (val workerRequest = requestBuilder.build()) {
      is PeriodicWorkRequest ->
          workerLauncher.workManager.enqueueUniquePeriodicWork(
              EVENT_WORKER_UNIQUE_NAME,
              ExistingPeriodicWorkPolicy.REPLACE,
              workerRequest
          )
      is OneTimeWorkRequest ->
          workerLauncher.workManager.enqueueUniqueWork(
              EVENT_WORKER_UNIQUE_NAME,
              ExistingWorkPolicy.REPLACE,
              workerRequest
          )
    }
  }

  /**
   * Replaces the previous set rather than merging; passing an empty set re-enables all SDK event
   * types.
   */
  internal fun optOutOfTrackingEvents(events: Set<MochaEventType>) {
    setOptOutEvents(events)
  }

  /**
   * The public entry point for host apps. CustomEvent.create already rejects blank names and SDK
   * event names.
   */
  fun trackEvent(event: CustomEvent) = trackEvent(event as Event)

  internal fun trackEvent(event: Event) {
    if (clientConfigLoader.getConfig().eventsConfig.enabled) {
      if (event.event in computeAllowedEvents()) {
        AppLog.debug("Track allowed event: ${event.event}")
        // invoke returns Unit when a handler is set, so the result is null only without a handler.
        // Only then is the event queued for the database.
        if (customSdkEventHandler?.invoke(event) == null) {
          logEventSubject.onNext(event)
        }
      } else {
        AppLog.verbose("Won't track disallowed event: ${event.event}")
      }
    } else {
      AppLog.warn("Cannot log event: ${event.event} - event tracking is disabled.")
    }
  }

  /**
   * A custom exception handler fully replaces tracking. Otherwise the error is wrapped in
   * SdkErrorEvent and passes the same enabled and allowed checks as any event.
   */
  internal fun trackError(throwable: Throwable) {
    val errorHandler = customSdkExceptionHandler ?: {
      trackEvent(SdkErrorEvent(it))
    }
    errorHandler(throwable)
  }

  /**
   * Install is tracked before first run, so the install event is emitted first.
   */
  internal fun trackInitialEvents() {
    trackInstallEvent()
    trackFirstRunEvent()
  }

  companion object {
    const val EVENT_WORKER_UNIQUE_NAME = "event-worker"

    /**
     * Each call builds a new events component from the framework component, stores it in
     * SdkComponents, and returns that component's sdk.
     */
    fun create(): MochaEventsSdk {
      val component =
          SdkComponents.run {
            // Initialize the dependency on demand
            frameworkComponent.let {
              eventsComponent =
                  EventsComponentFactory.factory()
                      .create(
                          it.context,
                          it.analyticsClient,
                          it.apiClient,
                          it.userSession,
                          it.dataCache,
                          it.workScheduler,
                          it.baseUrl)
              eventsComponent
            }
          }

      return component.sdk
    }
  }
}
