package app.camera.errors

/**
 * A camera error, named by its domain (e.g. "capture", "session") and its id within that domain.
 */
open class CameraException(
    val domain: String,
    val id: String,
    message: String,
    cause: Throwable? = null,
) : Exception(message, cause)

/**
 * An error while recording a video; it says whether the recording can go on.
 */
open class VideoRecordingException(
    id: String,
    message: String,
    val isRecoverable: Boolean,
    cause: Throwable? = null,
) : CameraException("capture", id, message, cause)

/**
 * Wording for whether a recording error can be recovered from.
 */
object RecoverabilityMessages {
    @JvmStatic
    fun describe(isRecoverable: Boolean): String =
        if (isRecoverable) "The recording can continue." else "The recording cannot continue."
}
