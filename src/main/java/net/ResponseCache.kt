package net

/**
 * Keeps the last sync response.
 */
interface ResponseCache {
    fun saveResponse(response: SyncClient.SyncResponseRecord)

    fun clear()

    fun get(): SyncClient.SyncResponseRecord?
}
