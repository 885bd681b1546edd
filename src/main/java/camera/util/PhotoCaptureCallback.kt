/*
 * Connects CameraX's image-save callbacks to a suspended coroutine that waits for a photo. When
 * capture starts, it may play the shutter click and reports a PHOTO event. A save resumes the
 * coroutine with a PhotoFileInfo, and a failure resumes it with the ImageCaptureException.
 */
package camera.util

import android.graphics.Bitmap
import android.media.MediaActionSound
import app.camera.capture.CaptureType
import app.camera.errors.CaptureEvents
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException

class PhotoCaptureCallback(
    private val playSound: Boolean,
    private val shutterSound: MediaActionSound?,
    private val listener: CaptureEvents.Listener,
    private val continuation: CancellableContinuation<PhotoFileInfo>,
    private val file: File,
    private val outputFileOptions: ImageCapture.OutputFileOptions
) : ImageCapture.OnImageSavedCallback {
    override fun onPostviewBitmapAvailable(bitmap: Bitmap) {
        super.onPostviewBitmapAvailable(bitmap)
    }

    override fun onCaptureStarted() {
        super.onCaptureStarted()
        // No sound plays when playSound is false or shutterSound is null, but the listener is
        // notified either way.
        if (playSound) shutterSound?.play(MediaActionSound.SHUTTER_CLICK)
        listener.onCaptureEvent(CaptureType.PHOTO)
    }

    override fun onImageSaved(
        outputFileResults: ImageCapture.OutputFileResults
    ) {
        // Skips resuming a continuation that is already cancelled or completed. The URI comes from
        // the constructor's file, not from outputFileResults.
        if (continuation.isActive)
            continuation.resume(
                PhotoFileInfo(
                    uri = file.toURI(),
                    metadata = outputFileOptions.metadata
                )
            )
    }

    override fun onError(exception: ImageCaptureException) {
        if (continuation.isActive) {
            continuation.resumeWithException(exception)
        }
    }

    override fun onCaptureProcessProgressed(progress: Int) {
        super.onCaptureProcessProgressed(progress)
    }
}
