package timesync

/**
 * Trusted and device time, in milliseconds.
 */
interface TimeSource {
    fun getTrustedTime(): Long

    fun getSystemTime(): Long
}
