/*
 * Gives trusted time from the injected clock and raw device time separately.
 */
package timesync

import time.Clock

class TimeSourceImpl(private val clock: Clock) : TimeSource {
    override fun getTrustedTime(): Long = clock.currentTimeMillis()
    override fun getSystemTime(): Long = System.currentTimeMillis()
}
