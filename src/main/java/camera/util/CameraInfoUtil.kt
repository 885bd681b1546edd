package camera.util

import androidx.camera.core.impl.o0_2
import y.o_2

/**
 * Returns the camera ID of this camera info, or null if it does not expose one.
 */
fun o_2.getCameraId(): String? {
  // Any instance that is not o0_2 yields null instead of throwing.
  return (this as? o0_2)?.e()
}
