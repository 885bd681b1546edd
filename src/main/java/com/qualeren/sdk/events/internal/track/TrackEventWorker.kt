/*
 * Delivers one event request from its work input to the track API and records the outcome on the
 * event rows. Injection must run before the lateinit fields are used. A successful response marks
 * the rows SUCCESS, while an error response or any exception puts them back to PENDING and fails
 * the work.
 */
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

internal class TrackEventWorker(context: Context, params: WorkerParameters): RetryWorker(context, params) {

    internal lateinit var trackApi: TrackApi
    internal lateinit var proxy: EventsDatabaseHolder

    override fun onWork(): Result {
        SdkComponents.eventsComponent.injectTrackEventWorker(this)

        val params = TrackEventsRegistry.getInstance().convert(inputData)

        return try {
            // execute runs the call synchronously on the worker's thread.
            val response: Response<Void> = trackApi.send(params).execute()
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
     * Resetting the rows to PENDING lets a later load pick them up again.
     */
    private fun failureWithPending(): Result = updateStatus(EventStatus.PENDING).let { Result.failure() }

    private fun updateStatus(status: EventStatus) {
        // "@id" holds one row id, or for an aggregated request the comma-separated ids of all its
        // rows; a missing "@id" updates nothing.
        inputData.getString("@id")?.split(",")?.forEach { id ->
            val rowId = id.toInt()
            // Ids of zero or less update nothing.
            if (rowId > 0) {
                proxy.eventsDatabase.eventDao.updateStatus(EventStatusUpdate(rowId, status))
            }
        }
    }
}
