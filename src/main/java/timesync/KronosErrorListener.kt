/*
 * Listens to time-sync events but acts only on failures, logging each as a maintainer-level error
 * with its host and cause; start and success do nothing.
 */
package timesync

import analytics.Analytics
import logging.Logger
import time.SyncListener

class KronosErrorListener : SyncListener {
    override fun onSyncStart(host: String) {
    }

    override fun onError(host: String, throwable: Throwable) {
        val message = "Kronos onError @host:$host"
        Logger.get().log(Analytics.Level.ERROR, Analytics.Category.MAINTAINER, message, throwable)
    }

    override fun onSync(
        diff: Long,
        time: Long
    ) {
    }
}
