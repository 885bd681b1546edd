/*
 * A Glide bitmap transformation that keeps only the parts of an image covered by a mask. transform
 * draws the cached mask stretched over the output size, then draws the image with SRC_IN so it
 * shows only where the mask is opaque. The disk cache key, equals and hashCode all depend only on
 * the mask size.
 */
package com.qualeren.sdk.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import java.security.MessageDigest
import kotlin.text.Charsets
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

// Clips the loaded bitmap to the shape of the mask bitmap.
internal class MaskTransformation(
    private val context: Context,
    private val maskSize: Int
) : BitmapTransformation() {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Different mask sizes give different cache keys: for size 96 the digest receives the
        // class name followed by ".196".
        messageDigest.update((ID + maskSize).toByteArray(Charsets.UTF_8))
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val mask = MaskCache.loadMask(context, maskSize)
        val result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)

        val canvas = Canvas(result)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val rect = RectF(0f, 0f, outWidth.toFloat(), outHeight.toFloat())
        // The mask must be drawn first, because SRC_IN keeps source pixels only where the
        // destination already has alpha.
        canvas.drawBitmap(mask, null, rect, paint)
        paint.xfermode = xfermode
        canvas.drawBitmap(toTransform, null, rect, paint)
        paint.xfermode = null

        return result
    }

    override fun equals(other: Any?): Boolean {
        // The context is not compared, which matches the cache key.
        return other is MaskTransformation && other.maskSize == maskSize
    }

    override fun hashCode(): Int {
        return ID.hashCode() + maskSize
    }

    private companion object {
        private val ID = MaskTransformation::class.java.name + ".1"
        private val xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }
}
