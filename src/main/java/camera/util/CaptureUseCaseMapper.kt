/*
 * Converts a CameraState.StateError into one of the app's CameraException subclasses. The integer
 * code picks the subclass, and the error's cause is carried along.
 */
package camera.util

import app.camera.errors.CameraDeviceException
import app.camera.errors.CameraDisabledException
import app.camera.errors.CameraException
import app.camera.errors.CameraInUseException
import app.camera.errors.CameraStateException
import app.camera.errors.ConfigurationException
import app.camera.errors.InvalidOutputConfigurationException
import app.camera.errors.RecoverableSessionException
import app.camera.errors.UnknownCameraException
import androidx.camera.core.CameraState

/**
 * Maps the code to an exception type, always passing cause; unlisted codes become
 * UnknownCameraException.
 */
fun CameraState.StateError.createUseCase(): CameraException =
  when (this.code) {
    // Codes 1 to 7 each map to a different subclass. For example, code 3 yields
    // RecoverableSessionException, while code 8 or a negative code falls through to
    // UnknownCameraException.
    1 -> CameraStateException(this.cause)
    2 -> CameraInUseException(this.cause)
    3 -> RecoverableSessionException(this.cause)
    4 -> InvalidOutputConfigurationException(this.cause)
    5 -> CameraDisabledException(this.cause)
    6 -> CameraDeviceException(this.cause)
    7 -> ConfigurationException(this.cause)
    else -> UnknownCameraException(this.cause)
  }
