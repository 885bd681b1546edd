package time

/**
 * A clock: wall time and time since boot, in milliseconds.
 */
interface Clock {
    fun currentTimeMillis(): Long

    fun elapsedRealtime(): Long
}
