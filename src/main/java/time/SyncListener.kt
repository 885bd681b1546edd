package time

/**
 * Listener of time sync attempts.
 */
interface SyncListener {
    fun onSyncStart(host: String)

    fun onError(host: String, throwable: Throwable)

    fun onSync(diff: Long, time: Long)
}
