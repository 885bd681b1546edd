package camera.util

import y.q_2

/**
 * Adds a camera filter that keeps only the cameras whose ID matches [id].
 *
 * @param id a string identifier which uniquely identifies the camera on the current device.
 */
fun q_2.a_2.addCameraIdFilter(id: String): q_2.a_2 =
  a { cameraInfos ->
    cameraInfos.filter { cameraInfo -> cameraInfo.getCameraId() == id }.toMutableList()
  }
