/*
 * Fills the given Point with the display's real size and returns nothing, so the caller reads the
 * Point afterward.
 */
package app.ui.window

import android.graphics.Point
import android.view.Display

object DisplayUtils {
    fun getRealSize(display: Display, point: Point) {
        display.getRealSize(point)
    }
}
