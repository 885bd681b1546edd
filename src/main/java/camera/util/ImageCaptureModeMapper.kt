/*
 * Maps a finished video recording event to the app's VideoRecordingException subclass, chosen by
 * its integer error code, or to null when the recording reports no error.
 */
package camera.util

import app.camera.errors.EncoderException
import app.camera.errors.InsufficientStorageException
import app.camera.errors.InvalidRecorderConfigurationException
import app.camera.errors.InvalidStateException
import app.camera.errors.NoDataException
import app.camera.errors.RecorderErrorException
import app.camera.errors.RecorderStateException
import app.camera.errors.VideoRecordingException
import androidx.camera.video.VideoRecordEvent

/**
 * Returns null when hasError() is false or error is 0; else maps error to an exception with cause.
 */
fun VideoRecordEvent.Finalize.createCaptureMode(): VideoRecordingException? =
  if (hasError()) {
    when (error) {
      0 -> null
      // Codes 1 and 7 and any unlisted code give RecorderErrorException with false; only code 10
      // passes true.
      1 -> RecorderErrorException(false, cause)
      2 -> InvalidStateException(cause)
      3 ->
        InsufficientStorageException(cause)
      // Codes 4 and 8 both map to NoDataException.
      4 -> NoDataException(cause)
      5 ->
        InvalidRecorderConfigurationException(cause)
      6 ->
        EncoderException(cause)
      7 -> RecorderErrorException(false, cause)
      8 -> NoDataException(cause)
      9 -> RecorderStateException(cause)
      10 -> RecorderErrorException(
        true, cause
      )
      else -> RecorderErrorException(false, cause)
    }
  } else null
