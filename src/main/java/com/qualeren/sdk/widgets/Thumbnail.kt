/*
 * Describes one remote image and loads it with Glide into an ImageView, a custom target or a
 * callbacks object. Each public into call goes through load. load fills unset sizes from dimension
 * resources and picks the disk cache strategy, the placeholder and the shape-specific transform.
 * It then attaches the request. Callback results are posted to the main thread, with the Thumbnail
 * itself as the tag.
 */
package com.qualeren.sdk.widgets

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.annotation.Keep
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.lang.ref.WeakReference
import kotlin.math.max
import app.resources.DimenResources
import app.resources.DrawableRes
import com.bumptech.glide.request.target.CustomTarget

@Keep
class Thumbnail(
    val url: String,
    var thumbWidth: Int = 0,
    var thumbHeight: Int = 0,
    private var placeholderDrawable: Int = 0,
    val shape: Shape = Shape.DEFAULT,
    @JvmField val fromCacheOnly: Boolean = false
) {
    private companion object {
        /**
         * One main-looper handler is shared by all instances, so every callback runs on the UI
         * thread.
         */
        private val commonHandler = Handler(Looper.getMainLooper())
    }

    private fun getPlaceholderDrawable(shape: Shape): Int = when (shape) {
        Shape.CIRCLE -> DrawableRes.placeholderCircle
        else -> DrawableRes.placeholderDefault
    }

    @Keep
    enum class Shape {
        DEFAULT, CIRCLE, SQUIRCLE
    }

    private fun load(
        context: Context,
        view: ImageView? = null,
        callbacks: ThumbnailCallbacks? = null,
        target: CustomTarget<Bitmap>? = null
    ) {
        // Zero means unset. The resolved size is written back into the field, so later loads on
        // this instance reuse it.
        if (thumbWidth == 0) {
            thumbWidth = context.resources.getDimensionPixelSize(
                DimenResources.thumbnailWidth
            )
        }

        if (thumbHeight == 0) {
            thumbHeight = context.resources.getDimensionPixelSize(
                DimenResources.thumbnailHeight
            )
        }

        // Cache-only requests also keep transformed results on disk, while other loads keep only
        // the source data.
        var options = RequestOptions()
            .diskCacheStrategy(
                if (fromCacheOnly) DiskCacheStrategy.ALL
                else DiskCacheStrategy.DATA
            )

        if (shape == Shape.CIRCLE) {
            options = options.circleCrop()
        }

        // A placeholder of 0 falls back to the shape default: the circle placeholder for CIRCLE,
        // the default placeholder otherwise.
        val placeholder = if (placeholderDrawable == 0) {
            getPlaceholderDrawable(shape)
        } else {
            placeholderDrawable
        }

        var glideRequest = Glide.with(context)
            .asBitmap()
            .placeholder(placeholder)
            .apply(options)
            .onlyRetrieveFromCache(fromCacheOnly)
            .load(url)

        // The mask is square at the larger side, so 120x80 gives a 120 px mask. That size also
        // keys the mask cache and the disk cache entry.
        if (shape == Shape.SQUIRCLE) {
            glideRequest = glideRequest
                .transform(MaskTransformation(context, max(thumbWidth, thumbHeight)))
        }

        // The same builder can be sent into more than one destination, and each into call starts
        // its own request.
        if (view != null) {
            glideRequest.into(view)
        }

        if (target != null) {
            glideRequest.into(target)
        }

        if (callbacks != null) {
            glideRequest.into(
                CallbackTarget(
                    commonHandler, this, thumbWidth, thumbHeight, WeakReference(callbacks)
                )
            )
        }
    }

    fun into(imageView: ImageView) {
        load(imageView.context, view = imageView)
    }

    internal fun into(context: Context, target: CustomTarget<Bitmap>) {
        load(context, target = target)
    }

    fun into(context: Context, callbacks: ThumbnailCallbacks) {
        load(context, callbacks = callbacks)
    }
}
