package app.camera.errors

/**
 * Camera state errors, one per CameraX state error code; each keeps the original cause.
 */
class CameraStateException(cause: Throwable?) :
    CameraException("device", "camera-state", "The camera cannot be opened: too many cameras are in use.", cause)

class CameraInUseException(cause: Throwable?) :
    CameraException("device", "camera-in-use", "The camera is in use by another app.", cause)

class CameraDisabledException(cause: Throwable?) :
    CameraException("device", "camera-disabled", "The camera is disabled on this device.", cause)

class CameraDeviceException(cause: Throwable?) :
    CameraException("device", "camera-device", "The camera device ran into a fatal error.", cause)

class ConfigurationException(cause: Throwable?) :
    CameraException("session", "configuration", "The camera cannot be used in the current device mode.", cause)

/**
 * Recording errors for a recording in the wrong state and for one that hit its limit.
 */
class InvalidStateException(cause: Throwable?) :
    VideoRecordingException("invalid-state", "The Video Recording stopped because it reached its size limit.", false, cause)

class RecorderStateException(cause: Throwable?) :
    VideoRecordingException("recorder-state", "The Video Recording stopped because it reached its duration limit.", false, cause)

/**
 * Capture progress reported while taking a picture or recording.
 */
interface CaptureEvents {
    interface Listener {
        fun onCaptureEvent(type: app.camera.capture.CaptureType)
    }
}
