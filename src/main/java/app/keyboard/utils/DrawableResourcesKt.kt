/*
 * Looks up drawables by resource name at runtime, in the calling context's package, instead of by
 * compile-time id.
 */
package app.keyboard.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

fun drawableId(
  context: Context,
  name: String,
): Int =
  context.resources.getIdentifier(
    name,
    "drawable",
    context.packageName,
  )

fun drawableFor(
  name: String?,
  context: Context,
): Drawable? {
  // A null name skips the lookup and yields null.
  if (name == null) return null
  // getIdentifier returns 0 when no drawable has this name.
  val id =
    context.resources.getIdentifier(
      name,
      "drawable",
      context.packageName,
    )
  // A failed load, such as id 0, is logged with the name and id and turns into null.
  return try {
    AppCompatResources.getDrawable(context, id)
  } catch (e: Exception) {
    AppLog.errorWithMessage(e, "Failed to get drawable for $name - id=$id")
    null
  }
}
