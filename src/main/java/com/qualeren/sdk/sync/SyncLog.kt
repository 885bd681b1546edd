/*
 * Forwards sync debug, info and error messages to the matching AppLog call.
 */
package com.qualeren.sdk.sync

import app.keyboard.utils.AppLog

class SyncLog {
    fun logDebug(s: String) {
        AppLog.debug(s)
    }

    fun logError(t: Throwable, s: String) {
        AppLog.errorWithThrowable(t, s)
    }

    fun logInfo(s: String) {
        AppLog.info(s)
    }
}
