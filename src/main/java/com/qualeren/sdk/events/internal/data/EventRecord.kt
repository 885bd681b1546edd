package com.qualeren.sdk.events.internal.data

import com.qualeren.sdk.events.UtcTimestamp

/**
 * Stored form of an event.
 */
data class EventRecord(
    val rowId: Int,
    val name: String,
    val timestamp: UtcTimestamp,
    val campaignId: String,
    val status: EventStatus,
    val userId: String,
    val payload: String
)
