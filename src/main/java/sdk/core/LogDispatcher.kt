/*
 * Fans each non-null log message out to every Sdk.Logger in the shared listeners set; null
 * messages are dropped without reaching any listener.
 */
package sdk.core

import android.util.Log
import sdk.Sdk

object LogDispatcher {

    val listeners = mutableSetOf<Sdk.Logger>()

    fun dispatchLog(priority: Int, message: String?) {
        if (message != null) {
            for (listener in listeners) {
                listener.log(priority, message)
            }
        }
    }

    fun logVerbose(message: String) {
        dispatchLog(Log.VERBOSE, message)
    }
}
