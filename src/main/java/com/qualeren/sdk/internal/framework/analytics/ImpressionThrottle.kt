package com.qualeren.sdk.internal.framework.analytics

import org.threeten.bp.Clock
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

internal class ImpressionThrottle {

    /**
     * One entry is kept per distinct uid, and entries are never removed.
     */
    private val lastEmissionByUid = mutableMapOf<String, Long>()

    /**
     * An optional clock; when it is null the current UTC time is used.
     */
    private var clockOverride: Clock? = null

    private fun currentTime(): LocalDateTime = clockOverride?.let { LocalDateTime.now(it) } ?: LocalDateTime.now(ZoneOffset.UTC)

    /**
     * Return whether an impression for [uid] should be counted.
     *
     * The impression is only counted if the same item hasn't been counted in the last minute.
     */
    fun shouldCountImpression(uid: String): Boolean {
        val lastEmitted = lastEmissionByUid[uid]
        val now = currentTime().toInstant(ZoneOffset.UTC).toEpochMilli()
        // The comparison is strict. If the last count was at 1,000 ms and now is 61,000 ms, the
        // impression is counted.
        return if (lastEmitted != null && (now - lastEmitted) < THROTTLE_DURATION_MS) {
            // We recently emitted this.
            false
        } else {
            // Update cache and return item to emit.
            lastEmissionByUid[uid] = now
            true
        }
    }

    private companion object {
        private const val THROTTLE_DURATION_MS = 60_000L
    }
}
