package time

/**
 * Storage of the three values of the last sync response.
 */
interface SyncResponseCache {
    var currentTime: Long
    var valueC: Long
    var valueD: Long

    fun clear()
}
