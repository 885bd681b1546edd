/*
 * Wraps an epoch-millisecond instant and renders it either as raw milliseconds or as a "yyyy-MM-dd
 * HH:mm:ss" string in the zone from getUtcZone(). The zoned form is computed once, at
 * construction. Equality and hashing depend only on instant, and the formatted string drops the
 * milliseconds. now() stamps the current system time.
 */
package com.qualeren.sdk.events

import androidx.annotation.Keep
import com.qualeren.sdk.internal.getUtcZone
import org.threeten.bp.Instant
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

@Keep
data class UtcTimestamp(val instant: Long) {
    val zonedDateTime: ZonedDateTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(instant), getUtcZone())

    fun toIsoString(): String {
        return isoDateTimeFormatter.format(zonedDateTime)
    }

    fun toMillisString(): String {
        return instant.toString()
    }

    override fun toString(): String {
        return "UtcTimestamp(${toIsoString()})"
    }

    companion object {
        private val isoDateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US)

        fun now(): UtcTimestamp {
            return UtcTimestamp(System.currentTimeMillis())
        }
    }
}
