/*
 * A Glide target that reports a bitmap load's outcome to thumbnail callbacks on the thread of the
 * given Handler. Each outcome (loaded, cleared or failed) posts a task that reads the weak
 * reference only when it runs. If the callbacks object has been collected by then, nothing is
 * delivered. Every report carries the tag supplied at construction.
 */
package com.qualeren.sdk.widgets

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import java.lang.ref.WeakReference
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

internal class CallbackTarget(
    private val handler: Handler,
    private val tag: Any,
    width: Int,
    height: Int,
    private val callbacks: WeakReference<ThumbnailCallbacks>
) : CustomTarget<Bitmap>(width, height) {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        deliverResource(resource, transition)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        handler.post {
            callbacks.get()?.onThumbnailCleared(tag)
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        handler.post {
            callbacks.get()?.onThumbnailFailed(tag)
        }
    }

    fun deliverResource(resource: Bitmap, transition: Transition<in Bitmap>?) {
        handler.post {
            callbacks.get()?.onThumbnailLoaded(tag, resource)
        }
    }
}
