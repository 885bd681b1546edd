package com.qualeren.sdk.events.internal.track

import android.content.Context
import androidx.work.WorkerParameters
import com.qualeren.sdk.events.internal.data.EventStatus
import com.qualeren.sdk.events.internal.data.EventStatusUpdate
import com.qualeren.sdk.events.internal.data.EventsDatabaseHolder
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.workers.RetryWorker
import app.keyboard.utils.AppLog
import retrofit2.Response

/**
 * Sends one tracking request built from the work input and records the outcome on the event row.
 */
class TrackEventWorker(context: Context, params: WorkerParameters): RetryWorker(context, params) {

    internal lateinit var trackApi: TrackApi
    internal lateinit var proxy: EventsDatabaseHolder

    override fun doWork3(): Result {
        // Fills the lateinit trackApi and proxy fields, so it has to run before either is used.
        SdkComponents.eventsComponent.inject(this)

        val params = workInputToParams().convert(inputData)

        return try {
            val response: Response<Void> = trackApi.send(params).execute()
            // Any non-2xx response falls through to PENDING, so the next pending load picks the
            // row up again.
            if (response.isSuccessful) {
                updateStatus(EventStatus.SUCCESS)
                Result.success()
            } else {
                failureWithPending()
            }
        } catch (e :Exception) {
            AppLog.errorWithThrowable(e, "Failed to track event")
            failureWithPending()
        }
    }

    /**
     * Puts the row back to PENDING before reporting failure.
     */
    private fun failureWithPending(): Result = updateStatus(EventStatus.PENDING).let { Result.failure() }

    private fun updateStatus(status: EventStatus) {
        // A missing "@id" gives 0. Aggregated requests also carry "0", so no single row is updated
        // for them.
        val rowId = inputData.getString("@id")?.toInt() ?: 0
        if (rowId > 0) {
            proxy.eventsDatabase.eventDao().updateStatus(EventStatusUpdate(rowId, status))
        }
    }
}
