package camera.util

import app.camera.errors.EncoderException
import app.camera.errors.InsufficientStorageException
import app.camera.errors.InvalidRecorderConfigurationException
import app.camera.errors.InvalidStateException
import app.camera.errors.NoDataException
import app.camera.errors.RecorderErrorException
import app.camera.errors.RecorderStateException
import app.camera.errors.VideoRecordingException
import p0.x1_2

/**
 * Returns null when m() is false or k() is 0; otherwise maps k() to an exception carrying j().
 */
fun x1_2.a_2.createCaptureMode(): VideoRecordingException? =
  if (m()) {
    when (k()) {
      0 -> null
      1 -> RecorderErrorException(false, j())
      2 -> InvalidStateException(j())
      3 ->
        InsufficientStorageException(j())
      4 -> NoDataException(j())
      5 ->
        InvalidRecorderConfigurationException(j())
      6 ->
        EncoderException(j())
      // Codes 1, 7 and unlisted values share RecorderErrorException(false); only code 10 passes
      // true.
      7 -> RecorderErrorException(false, j())
      // Codes 4 and 8 both map to NoDataException.
      8 -> NoDataException(j())
      9 -> RecorderStateException(j())
      10 -> RecorderErrorException(
        true, j()
      )
      else -> RecorderErrorException(false, j())
    }
  } else null
