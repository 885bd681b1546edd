package camera.util

import android.hardware.camera2.CaptureRequest
import android.util.Range
import x.i_2

fun androidx.camera.core.f_2.c_2.setTargetFpsRange(frameRate: Range<Int>) {
  i_2(this).apply {
    // Sets the auto-exposure target FPS range, e.g. Range(30, 30) for a fixed 30 fps.
    a(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, frameRate)
  }
}
