package camera.util

import android.graphics.Bitmap
import android.media.MediaActionSound
import app.camera.capture.CaptureType
import app.camera.errors.CaptureEvents
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import y.n0_2
import y.p0_2

/**
 * Bridges capture callbacks to a suspended caller: success resumes with the file info, failure
 * resumes with the exception.
 */
class PhotoCaptureCallback(
    private val playSound: Boolean,
    private val shutterSound: MediaActionSound?,
    private val listener: CaptureEvents.Listener,
    private val continuation: CancellableContinuation<PhotoFileInfo>,
    private val file: File,
    private val outputFileOptions: n0_2.g_2
) : n0_2.f_2 {
    override fun a(bitmap: Bitmap) {
        super.a(bitmap)
    }

    override fun b() {
        super.b()
        // Sound plays only when enabled and a player exists; the capture event is reported either
        // way.
        if (playSound) shutterSound?.play(MediaActionSound.SHUTTER_CLICK)
        listener.onCaptureEvent(CaptureType.PHOTO)
    }

    override fun c(
        outputFileResults: n0_2.h_2
    ) {
        // Skips resuming once cancelled or already resumed, since resuming twice would throw.
        if (continuation.isActive)
            continuation.resume(
                PhotoFileInfo(
                    uri = file.toURI(),
                    metadata = outputFileOptions.d()
                )
            )
    }

    override fun d(exception: p0_2) {
        if (continuation.isActive) {
            continuation.resumeWithException(exception)
        }
    }

    override fun onCaptureProcessProgressed(progress: Int) {
        super.onCaptureProcessProgressed(progress)
    }
}
