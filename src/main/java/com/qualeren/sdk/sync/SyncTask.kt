package com.qualeren.sdk.sync

/**
 * A task used for synchronizing data.
 * @param cancelSignal a provider that signals whether a sync job should be cancelled
 */
internal abstract class SyncTask(private val cancelSignal: () -> Boolean) {

    /**
     * Evaluated on each call, so the result can change while the task runs.
     */
    internal fun isCancelled() = cancelSignal()

    /** Executes the sync task and returns a result that can be interpreted by callers. */
    internal abstract fun execute(): SyncScheduler
}
