/*
 * Maps EventStatus to and from its stored string value, and UtcTimestamp to and from epoch
 * milliseconds. statusFromString throws MochaSdkException for any string that matches no status.
 */
package com.qualeren.sdk.events.internal.data

import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.events.UtcTimestamp

internal object EventStatusConverter {
    @JvmStatic
    fun statusToString(status: EventStatus): String = status.value

    @JvmStatic
    fun statusFromString(string: String): EventStatus = EventStatus.values().find { it.value == string }
        ?: throw MochaSdkException("Undefined event status: $string")

    @JvmStatic
    fun timestampToMillis(timestamp: UtcTimestamp): Long = timestamp.instant

    @JvmStatic
    fun timestampFromMillis(millis: Long): UtcTimestamp = UtcTimestamp(millis)
}
