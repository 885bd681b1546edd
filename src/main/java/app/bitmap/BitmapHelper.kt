/*
 * Casts the reference's payload to a Bitmap and hands it to the view, returning whether the work
 * ran.
 */
package app.bitmap

import android.graphics.Bitmap
import app.bitmap.a_2
import com.facebook.common.references.CloseableReference

object BitmapHelper {
    @JvmStatic
    fun applyBitmap(
        imageView: a_2?,
        bitmapReference: CloseableReference<*>?,
    ): Boolean {
        // Either argument null returns false and does nothing; a payload that isn't a Bitmap
        // throws ClassCastException.
        if (imageView != null && bitmapReference != null) {
            (bitmapReference.get() as Bitmap).let { bitmap ->
                if (imageView.a()) bitmap.setHasAlpha(true)
                imageView.b(bitmap)
            }

            return true
        }

        return false
    }
}
