/*
 * Pairs a stored event's row id with the status to set.
 */
package com.qualeren.sdk.events.internal.data

class EventStatusUpdate(
    val rowId: Int,
    val status: EventStatus,
)
