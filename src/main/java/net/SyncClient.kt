package net

import time.Clock

/**
 * Time sync client types.
 */
interface SyncClient {
    /**
     * One sync response: the server time [currentTime] with the two device clock readings
     * [valueC] and [valueD] taken with [deviceClock].
     */
    data class SyncResponseRecord(
        val currentTime: Long,
        val valueC: Long,
        val valueD: Long,
        val deviceClock: Clock
    )
}
