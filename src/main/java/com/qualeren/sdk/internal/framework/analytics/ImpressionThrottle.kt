package com.qualeren.sdk.internal.framework.analytics

internal class ImpressionThrottle {

    /**
     * One entry is kept per distinct uid, and entries are never removed.
     */
    private val lastEmissionByUid = mutableMapOf<String, Long>()

    /**
     * An optional clock; when it is null the current UTC time is used.
     */
    private var clockOverride: m30.a_2? = null

    private fun currentTime(): m30.g_2 = clockOverride?.let { m30.g_2.L(it) } ?: m30.g_2.M(m30.r_2.G)

    /**
     * Return whether an impression for [uid] should be counted.
     *
     * The impression is only counted if the same item hasn't been counted in the last minute.
     */
    fun shouldCountImpression(uid: String): Boolean {
        val lastEmitted = lastEmissionByUid[uid]
        val now = currentTime().w(m30.r_2.G).J()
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
