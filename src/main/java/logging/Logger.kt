/*
 * Writes messages to logcat under one fixed tag; get() returns the object itself for callers that
 * reach it through an accessor.
 */
package logging

import analytics.Analytics
import android.util.Log

/**
 * Internal logger writing to logcat.
 */
object Logger {
    private const val TAG = "Logger"

    fun get(): Logger = this

    fun verbose(message: String) {
        Log.v(TAG, message)
    }

    fun debug(message: String) {
        Log.d(TAG, message)
    }

    fun log(level: Analytics.Level, category: Analytics.Category, message: String, throwable: Throwable?) {
        // Only ERROR is handled here: it goes to Log.e with the category in brackets and the
        // throwable, which may be null.
        when (level) {
            Analytics.Level.ERROR -> Log.e(TAG, "[$category] $message", throwable)
        }
    }
}
