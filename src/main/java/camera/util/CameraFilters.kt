package camera.util

import androidx.camera.core.CameraSelector

/**
 * Adds a camera filter that keeps only the cameras whose ID matches [id].
 *
 * @param id a string identifier which uniquely identifies the camera on the current device.
 */
fun CameraSelector.Builder.addCameraIdFilter(id: String): CameraSelector.Builder =
  addCameraFilter { cameraInfos ->
    cameraInfos.filter { cameraInfo -> cameraInfo.getCameraId() == id }.toMutableList()
  }
