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
import y.r_2

/**
 * Maps the code from d() to an exception type, always passing c(); unlisted codes become
 * UnknownCameraException.
 */
fun r_2.a_2.createUseCase(): CameraException =
  when (this.d()) {
    1 -> CameraStateException(this.c())
    2 -> CameraInUseException(this.c())
    3 -> RecoverableSessionException(this.c())
    4 -> InvalidOutputConfigurationException(this.c())
    5 -> CameraDisabledException(this.c())
    6 -> CameraDeviceException(this.c())
    7 -> ConfigurationException(this.c())
    else -> UnknownCameraException(this.c())
  }
