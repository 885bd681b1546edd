package com.qualeren.sdk.widgets

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import java.lang.ref.WeakReference
import v8.c_2
import w8.b_2

/**
 * Callbacks are held weakly and every result is posted to the handler. If the listener is gone by
 * then, the post does nothing.
 */
internal class CallbackTarget(
    private val handler: Handler,
    private val tag: Any,
    width: Int,
    height: Int,
    private val callbacks: WeakReference<ThumbnailCallbacks>
) : c_2<Bitmap>(width, height) {
    override fun e(resource: Bitmap, transition: b_2<in Bitmap>?) {
        deliverResource(resource, transition)
    }

    override fun d(placeholder: Drawable?) {
        // Each outcome maps to one listener call carrying the tag.
        handler.post {
            callbacks.get()?.onThumbnailCleared(tag)
        }
    }

    override fun g(errorDrawable: Drawable?) {
        handler.post {
            callbacks.get()?.onThumbnailFailed(tag)
        }
    }

    fun deliverResource(resource: Bitmap, transition: b_2<in Bitmap>?) {
        handler.post {
            callbacks.get()?.onThumbnailLoaded(tag, resource)
        }
    }
}
