/*
 * Persists a sync response's three values through a SyncResponseCache and rebuilds a record from
 * them, locking on this store so save, clear and get never interleave.
 */
package net

import time.Clock
import time.SyncResponseCache

class SyncResponseStore(
    private val syncResponseCache: SyncResponseCache,
    private val deviceClock: Clock
) : ResponseCache {

    override fun saveResponse(response: SyncClient.SyncResponseRecord) {
        synchronized(this) {
            syncResponseCache.currentTime = response.currentTime
            syncResponseCache.valueC = response.valueC
            syncResponseCache.valueD = response.valueD
        }
    }

    override fun clear() {
        synchronized(this) {
            syncResponseCache.clear()
        }
    }

    override fun get(): SyncClient.SyncResponseRecord? {
        return synchronized(this) {
        val currentTime = syncResponseCache.currentTime
        val valueC = syncResponseCache.valueC
        val valueD = syncResponseCache.valueD
        // A valueC of 0 counts as no saved response, so get returns null; otherwise the record is
        // rebuilt with the device clock.
        if (valueC == 0L) null else SyncClient.SyncResponseRecord(currentTime, valueC, valueD, deviceClock)
        }
    }
}
