package camera.util

import androidx.camera.core.CameraInfo
import androidx.camera.core.impl.CameraInfoInternal

/**
 * Returns the camera ID of this camera info, or null if it does not expose one.
 */
fun CameraInfo.getCameraId(): String? {
  // Any instance that is not CameraInfoInternal yields null instead of throwing.
  return (this as? CameraInfoInternal)?.cameraId
}
