/*
 * Passes a frame-rate range into ImageAnalysis capture requests as the Camera2 auto-exposure
 * target range, through Camera2 interop.
 */
package camera.util

import android.hardware.camera2.CaptureRequest
import android.util.Range
import androidx.camera.camera2.interop.Camera2Interop
import androidx.camera.core.ImageAnalysis

fun ImageAnalysis.Builder.setTargetFpsRange(frameRate: Range<Int>) {
  Camera2Interop.Extender(this).apply {
    setCaptureRequestOption(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, frameRate)
  }
}
