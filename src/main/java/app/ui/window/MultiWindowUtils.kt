package app.ui.window

import android.app.Activity

/**
 * Utility class to access Activity#isInMultiWindowMode().
 */
object MultiWindowUtils {
    /**
     * Wraps Activity.isInMultiWindowMode behind a plain static-style call.
     */
    fun isInMultiWindowMode(activity: Activity): Boolean {
        return activity.isInMultiWindowMode
    }
}
