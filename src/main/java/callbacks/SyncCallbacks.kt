package callbacks

/**
 * Callbacks run when the SDK reports synced content.
 */
interface SyncCallbacks {
    fun registerCallback(onSync: () -> Unit)

    fun unregisterCallback(onSync: () -> Unit)
}
