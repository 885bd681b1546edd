package com.qualeren.sdk.widgets

import android.graphics.Bitmap
import androidx.annotation.Keep

/**
 * Receives the outcome of [Thumbnail.into] on the main thread; [tag] is the [Thumbnail] that
 * was loaded.
 */
@Keep
interface ThumbnailCallbacks {
    fun onThumbnailLoaded(tag: Any, bitmap: Bitmap)

    fun onThumbnailFailed(tag: Any)

    fun onThumbnailCleared(tag: Any)
}
