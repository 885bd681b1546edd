package com.qualeren.sdk.internal

/**
 * SDK-internal hooks called by the sync code. Nothing in the tree gives beforeConfigSync any work
 * of its own: it marks the point just before the stored config's refresh interval is read, and
 * does nothing there.
 */
internal object InternalSdk {
    fun beforeConfigSync() {
    }
}
