/*
 * Relays sync-status updates to registered callbacks; attach subscribes one observer that invokes
 * every listener when getSyncedCount exceeds zero.
 */
package sync

import androidx.lifecycle.Observer
import callbacks.SyncCallbacks
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.SyncStatus

internal class SyncCallbackRegistry(
    private val getSyncedCount: (SyncStatus) -> Int,
) : SyncCallbacks {

    private val listeners = mutableListOf<() -> Unit>()

    private val syncObserver = Observer<SyncStatus> { status ->
        if (getSyncedCount(status) > 0) {
            // Iterates a copy so a callback may unregister itself without breaking the loop.
            listeners.toList().forEach { it() }
        }
    }

    override fun registerCallback(onSync: () -> Unit) {
        val status = MochaSdk.syncStatusLiveData().value
        // Fires immediately when the current status already has synced items, before joining later
        // updates.
        if (status != null && getSyncedCount(status) > 0) onSync()
        listeners.add(onSync)
    }

    override fun unregisterCallback(onSync: () -> Unit) {
        listeners.remove(onSync)
    }

    fun attach() {
        // Remove first so the observer is never registered twice.
        MochaSdk.syncStatusLiveData().removeObserver(syncObserver)
        MochaSdk.syncStatusLiveData().observeForever(syncObserver)
    }
}
