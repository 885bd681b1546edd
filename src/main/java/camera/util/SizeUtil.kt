package camera.util

import android.util.Size

/**
 * Returns the aspect ratio (width divided by height) for this size.
 */
val Size.aspectRatio: Float get() = width.div(height.toFloat())
