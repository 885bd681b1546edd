package app.keyboard.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * The bitmap resource scaled, keeping its aspect ratio, so that its longer side is size pixels.
 */
fun scaledDrawable(resources: Resources, drawableRes: Int, size: Float): Drawable {
  val bitmap = BitmapFactory.decodeResource(resources, drawableRes)
  val scale = size / max(bitmap.width, bitmap.height)
  val scaled = Bitmap.createScaledBitmap(
    bitmap,
    max(1, (bitmap.width * scale).roundToInt()),
    max(1, (bitmap.height * scale).roundToInt()),
    true,
  )
  return BitmapDrawable(resources, scaled)
}
