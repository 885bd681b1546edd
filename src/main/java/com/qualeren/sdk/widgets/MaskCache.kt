/*
 * A process-wide cache of the decoded mask bitmap, keyed by the requested size.
 */
package com.qualeren.sdk.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.qualeren.sdk.MochaSdkException
import app.keyboard.utils.AppLog
import app.resources.DrawableRes

internal object MaskCache {
    private val cache = mutableMapOf<Int, Bitmap>()

    // Decodes the mask bitmap only once per size and keeps it cached.
    fun loadMask(context: Context, size: Int): Bitmap {
        // The size serves only as the map key. Every entry is decoded from the same drawable at
        // its natural dimensions, and the scaling happens later when the mask is drawn.
        return cache.getOrPut(size) {
            AppLog.debug("Load mask bitmap once for $size px")
            val bitmap = BitmapFactory.decodeResource(context.resources, DrawableRes.mask)
            // A failed decode throws before getOrPut stores anything, so the next call for that
            // size tries again.
            if (bitmap == null) {
                throw MochaSdkException("Unable to create mask bitmap")
            }

            bitmap
        }
    }
}
