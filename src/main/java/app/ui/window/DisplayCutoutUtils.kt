/*
 * Reads the four safe inset distances of a DisplayCutout, in pixels, with one getter per edge;
 * each returns the platform property unchanged.
 */
package app.ui.window

import android.view.DisplayCutout

object DisplayCutoutUtils {
    fun getSafeInsetBottom(displayCutout: DisplayCutout): Int {
        return displayCutout.safeInsetBottom
    }

    fun getSafeInsetLeft(displayCutout: DisplayCutout): Int {
        return displayCutout.safeInsetLeft
    }

    fun getSafeInsetRight(displayCutout: DisplayCutout): Int {
        return displayCutout.safeInsetRight
    }

    fun getSafeInsetTop(displayCutout: DisplayCutout): Int {
        return displayCutout.safeInsetTop
    }
}
