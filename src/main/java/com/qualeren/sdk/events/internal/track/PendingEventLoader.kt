/*
 * Claims pending events stored before a timestamp: it reads them, marks them all in one batch, and
 * returns them for bucketing.
 */
package com.qualeren.sdk.events.internal.track

import com.qualeren.sdk.events.MochaEventType
import com.qualeren.sdk.events.internal.data.EventRecord
import com.qualeren.sdk.events.internal.data.EventStatus
import com.qualeren.sdk.events.internal.data.EventStatusUpdate
import com.qualeren.sdk.events.internal.data.EventsDatabaseHolder

/**
 * Loads pending events from the storage.
 */
internal class PendingEventLoader : (EventsDatabaseHolder, Long) -> List<EventRecord> {
    override fun invoke(proxy: EventsDatabaseHolder, timestamp: Long): List<EventRecord> {
        return loadPending(proxy, timestamp)
    }

    fun loadPending(
        proxy: EventsDatabaseHolder,
        timestamp: Long
    ) = proxy.eventsDatabase.eventDao.let { dao ->
        val pending = dao.getByStatusBefore(
            EventStatus.PENDING,
            timestamp )

        // Database upgrade rows are marked SUCCESS at once. They are still returned, but keyOf
        // gives them no bucket, so no request is made for them.
        val updates = pending.map { event ->
                EventStatusUpdate(
                    rowId = event.rowId,
                    status = statusFor(event) )
            }
        // Moving the rows out of PENDING keeps a later load from picking up the same rows while
        // they are being sent.
        dao.updateAll(updates)
        pending
    }

    /**
     * Some events don't need to be sent to the track api,
     * so they are marked as successful right away.
     */
    private fun statusFor(event: EventRecord) = if(MochaEventType.SDK_DATABASE_UPGRADE.matches(event.name)) {
        EventStatus.SUCCESS
    } else {
        EventStatus.SENDING
    }
}
