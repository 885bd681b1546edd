/*
 * Throws RuntimeException unless the calling thread runs the main looper.
 */
package app.keyboard.utils

import android.os.Looper

fun assertMainThread() {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        throw RuntimeException("This method should be called only on main thread")
    }
}
