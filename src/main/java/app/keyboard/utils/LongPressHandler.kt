/*
 * Keeps the state for a long press: a Handler and context, the target view, the last touch point
 * and a flag. The runnable sets that flag and then calls performLongClick on the view, if one is
 * set.
 */
package app.keyboard.utils

import android.content.Context
import android.graphics.PointF
import android.os.Handler
import android.view.View

class LongPressHandler(
  private val handler: Handler,
  private val context: Context,
) {
  /**
   * lateinit, so reading either callback before it is assigned throws.
   */
  lateinit var onLongPress: () -> Unit
  lateinit var onLongPressAt: (x: Float, y: Float) -> Unit

  private var longPressTriggered = false
  private var view: View? = null
  private val longPressRunnable =
    Runnable {
      longPressTriggered = true
      view?.performLongClick()
    }
  private val lastTouch = PointF()

  private companion object
}
