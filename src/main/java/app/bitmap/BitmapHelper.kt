package app.bitmap

import android.graphics.Bitmap
import app.bitmap.a_2

object BitmapHelper {
    @JvmStatic
    fun applyBitmap(
        imageView: a_2?,
        bitmapReference: ic.a_2?,
    ): Boolean {
        // Returns false without touching the view when either the view or the bitmap reference is
        // null.
        if (imageView != null && bitmapReference != null) {
            (bitmapReference.z() as Bitmap).let { bitmap ->
                if (imageView.a()) bitmap.setHasAlpha(true)
                imageView.b(bitmap)
            }

            return true
        }

        return false
    }
}
